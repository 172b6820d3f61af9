package com.velvimex.hw.ui.component;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
	final Toolbar toolbar;

	ToolbarClickListener(Toolbar toolbar) {
		super();
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View view) {
		// The clicked view must be an ActionImageButton and the toolbar's itemClickListener must
		// be set, or the click throws.
		this.toolbar.itemClickListener.onActionClick(((Toolbar.ActionImageButton) view));
	}
}
