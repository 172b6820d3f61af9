/*
 * A horizontally scrolling strip of image buttons, one per ToolbarItem, all held in a single
 * horizontal LinearLayout inside the scroll view. setItems wraps each item in an ItemLayout that
 * owns one ActionImageButton, and gives every button the same click listener. Lookups and setters
 * find a button by scanning the children for a matching ACTION_ENUM. The setters also update the
 * matching entries in both the items list and its paired list at the same index. Layout, scroll
 * and visibility changes each report the current scroll position and range to the scroll listener.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class Toolbar extends HorizontalScrollView {
	/**
	 * One listener instance is shared by every button and is built with a reference to this
	 * toolbar.
	 */
	private View.OnClickListener clickListener = new ToolbarClickListener(this);
	public static int visibleItemCount = 5;

	private LinearLayout contentLayout;
	private ArrayList<ToolbarItem> items;
	
	// kept in step with items: same index, same action
	private ArrayList<ToolbarItem> pairedItems; 
	
	/**
	 * Width in pixels given to every ItemLayout; it is replaced on each setItems call.
	 */
	private int itemWidth;
	ActionClickListener itemClickListener;
	
	private ScrollProgressListener scrollListener;

	public Toolbar(Context context) {
		super(context);
		init(context);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public Toolbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// A HorizontalScrollView accepts only one direct child, so any existing children are
		// removed before contentLayout becomes that child.
		super.removeAllViews();

		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.HORIZONTAL);
		contentLayout.setGravity(Gravity.CENTER);

		super.addView(contentLayout, new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Replaces every button with a new set. pairitems must hold at least as many entries as items,
	 * because the enable and select setters read it with the same indices.
	 */
	public void setItems(ArrayList<ToolbarItem> items,ArrayList<ToolbarItem> pairitems, int itemWidth) {
		contentLayout.removeAllViews();
		this.itemWidth = itemWidth;
		this.items = items;
		this.pairedItems = pairitems;
		for (ToolbarItem item : items) {
			ItemLayout itemLayout = new ItemLayout(this,getContext());
			itemLayout.bind(item);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.itemWidth, LayoutParams.WRAP_CONTENT);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			contentLayout.addView(itemLayout, params);
			// The listener goes on the inner button, not on the ItemLayout, so only taps on the
			// button itself are delivered.
			itemLayout.getActionImageButton().setOnClickListener(clickListener);
		}
		// Each call leaves FISHEYE disabled, both on its button and in both lists, whatever its
		// ToolbarItem said before.
		setActionImageButtonEnable(ACTION_ENUM.FISHEYE,false);
	}
	
	/**
	 * The scan does not stop at the first match, so if two buttons share an action the last one
	 * decides. Returns false when no button matches.
	 */
	public boolean isActionEnabled(ACTION_ENUM action){
		ActionImageButton act = null; 
		for (int i = 0; i < contentLayout.getChildCount(); ++i) {
			
			// The cast holds because setItems adds only ItemLayout children to contentLayout.
			ItemLayout child = (ItemLayout)contentLayout.getChildAt(i);
			if(child.getActionImageButton().getItemData().getAction() == action)
				act = child.getActionImageButton();
		}		
		if(act != null)
			return act.isEnabled();
		else
			return false;
	}
	
	/**
	 * Uses the same scan as isActionEnabled, with the same last-match rule, and returns false when
	 * nothing matches.
	 */
	public boolean isActionSelected(ACTION_ENUM action){
		ActionImageButton act = null; 
		for (int i = 0; i < contentLayout.getChildCount(); ++i) {
			
			ItemLayout child = (ItemLayout)contentLayout.getChildAt(i);
			if(child.getActionImageButton().getItemData().getAction() == action)
				act = child.getActionImageButton();
		}		
		if(act != null)
			return act.isSelected();
		else
			return false;
	}
	
	/**
	 * Returns the last button whose action matches, or null when there is none.
	 */
	public ActionImageButton findActionButton(ACTION_ENUM action){
		ActionImageButton act = null; 
		for (int i = 0; i < contentLayout.getChildCount(); ++i) {
			
			ItemLayout child = (ItemLayout)contentLayout.getChildAt(i);
			if(child.getActionImageButton().getItemData().getAction() == action)
				act = child.getActionImageButton();
		}		
		if(act != null)
			return act;
		else
			return null;
			
	}

	public LinearLayout getContentLinearLayout() {
		return contentLayout;
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// setOnScrollCallBack must be called before the first layout. The reported range runs from
		// 0 to content width minus viewport width. For example, content 800 and viewport 500 give
		// 0..300, and scrollX 100 is reported as 100.
		this.scrollListener.onScrollProgress(this.getScrollX(), 0, this.contentLayout.getMeasuredWidth() - this.getMeasuredWidth());
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The same range formula as in onLayout. The position is read from getScrollX rather than
		// from l.
		this.scrollListener.onScrollProgress(this.getScrollX(), 0, this.contentLayout.getMeasuredWidth() - this.getMeasuredWidth());
	}
	
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (visibility == VISIBLE) {
			// Reported again each time this view becomes VISIBLE. When the content is narrower
			// than the viewport, the upper bound is negative: content 300 and viewport 500 give
			// 0..-200.
			this.scrollListener.onScrollProgress(this.getScrollX(), 0, this.contentLayout.getMeasuredWidth() - this.getMeasuredWidth());
		}
	}
	
	public void setActionImageButtonEnable(ACTION_ENUM action, boolean enable){
		ActionImageButton act = null; 
		for (int i = 0; i < contentLayout.getChildCount(); ++i) {
			
			ItemLayout child = (ItemLayout)contentLayout.getChildAt(i);
			if(child.getActionImageButton().getItemData().getAction() == action)
				act = child.getActionImageButton();
		}		
		if(act != null)
			act.setEnabled(enable);
		
		// Every list entry with the action is updated, not only the first, so the paired entry at
		// index i always changes along with entry i.
		for(int i = 0 ; i < items.size(); i ++){
			ToolbarItem item = items.get(i);
			ToolbarItem pitem = pairedItems.get(i);
			if(item.getAction() == action){
				item.setEnabled(enable);
				pitem.setEnabled(enable);
			}
		}
	}
	
	/**
	 * Despite its name, enable sets the selected state of the button and the checked state of the
	 * matching list entries.
	 */
	public void setActionImageButtonSelected(ACTION_ENUM action, boolean enable){
		ActionImageButton act = null; 
		for (int i = 0; i < contentLayout.getChildCount(); ++i) {
			
			ItemLayout child = (ItemLayout)contentLayout.getChildAt(i);
			if(child.getActionImageButton().getItemData().getAction() == action)
				act = child.getActionImageButton();
		}		
		if(act != null)
			act.setSelected(enable);
		
		for(int i = 0 ; i < items.size(); i ++){
			ToolbarItem item = items.get(i);
			ToolbarItem pitem = pairedItems.get(i);
			if(item.getAction() == action){
				item.setChecked(enable);
				pitem.setChecked(enable);
			}
		}
	}
	
	public void setOnItemClickListener(ActionClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	public void setOnScrollCallBack(ScrollProgressListener scrollListener){
		this.scrollListener = scrollListener;
	}


	public enum ACTION_ENUM {

		CAPTURE_PIC,

		RECORD,

		PTZ,

		QUALITY,

		STOP_ALL,

		VOICE_TALK,

		ALARM,

		PLAY_PAUSE,

		PLAY_SPEED,

		SOUND,

		ENLARGE,
	
		DELETE_IMAGE,
	
		SHARE_IMAGE,
	
		FAVORITE,
	
		FISHEYE
	}

	/**
	 * An ImageButton that carries the ToolbarItem it was bound to. Every toolbar lookup reads the
	 * action through getItemData.
	 */
	public static class ActionImageButton extends ImageButton {
		private ToolbarItem itemData;
		private int itemId;
		public ActionImageButton(Context context) {
			super(context);
		}
	
		public ActionImageButton(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
	
		public ActionImageButton(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}
		public ToolbarItem getItemData() {
			return itemData;
		}
		public int getItemID(){
			return this.itemId;
		}

		public void setItemData(ToolbarItem itemData) {
			this.itemData = itemData;
		}
	
		public void setItemID(int itemId){
			this.itemId = itemId;
		}
	
	}

	/**
	 * A vertical, centred wrapper around a single ActionImageButton. The toolbar reference is
	 * stored for use by code that holds the layout.
	 */
	public static class ItemLayout extends LinearLayout {
		private ActionImageButton actionImageButton;
		final Toolbar toolbar;
	
		public ItemLayout(Toolbar toolbar,Context context) {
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
		 * Creates a new button on each call. If bind runs twice, a second button is added and
		 * getActionImageButton returns the newer one.
		 */
		public void bind(final ToolbarItem item) {
			actionImageButton = new ActionImageButton(getContext());
			// The badge is used as the background resource. The selected and enabled states are
			// copied from the item, so the button starts in step with its data.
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
	
		public ActionImageButton getActionImageButton() {
			return this.actionImageButton;
		}
	}
}
