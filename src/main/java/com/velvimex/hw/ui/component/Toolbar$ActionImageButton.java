package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * itemData links the button back to the ToolbarItem it was bound from. Toolbar reads its action to
 * find buttons. Both fields stay null or 0 until set.
 */
public class Toolbar$ActionImageButton extends ImageButton {
	private ToolbarItem itemData;
	private int itemId;
	public Toolbar$ActionImageButton(Context context) {
		super(context);
	}
	
	public Toolbar$ActionImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public Toolbar$ActionImageButton(Context context, AttributeSet attrs, int defStyle) {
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
