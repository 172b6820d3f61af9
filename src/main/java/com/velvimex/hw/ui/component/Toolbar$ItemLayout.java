package com.velvimex.hw.ui.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

public class Toolbar$ItemLayout extends LinearLayout {
	private Toolbar$ActionImageButton actionImageButton;
	final Toolbar toolbar;
	
	public Toolbar$ItemLayout(Toolbar toolbar,Context context) {
		super(context);
		this.toolbar = toolbar;
		setupLayout();
	}
	
	private void setupLayout() {
		super.setGravity(Gravity.CENTER_HORIZONTAL);
		super.setPadding(0 ,  0 , 0 , 0);
		super.setOrientation(VERTICAL);
	}
	
	/**
	 * Each call creates and adds a new button, but getActionImageButton returns only the latest
	 * one. The initial selected and enabled state is copied from the item.
	 */
	public void bind(final ToolbarItem item) {
		actionImageButton = new Toolbar$ActionImageButton(getContext());
		actionImageButton.setBackgroundResource(item.getBadge());
		actionImageButton.setItemData(item);
		actionImageButton.setSelected(item.isChecked());
		actionImageButton.setEnabled(item.isEnabled());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
	            LinearLayout.LayoutParams.WRAP_CONTENT,
	            LinearLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		super.addView(actionImageButton,params);
	}
	
	/**
	 * Returns null until bind has been called.
	 */
	public Toolbar$ActionImageButton getActionImageButton() {
		return this.actionImageButton;
	}
}
