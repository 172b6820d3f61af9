/*
 * A RelativeLayout that holds a Toolbar and two arrow ImageViews, each found by its resource id.
 * findViews must run after the children exist, and before the toolbar's first layout, because it
 * installs the scroll callback that Toolbar calls from onLayout. The getters return null until
 * findViews has run.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stareyes.hw.R;

public class ToolbarContainer extends RelativeLayout {
	private Toolbar toolbar = null;
	ImageView leftArrow;
	ImageView rightArrow;
	
	public ToolbarContainer(Context context) {
		super(context);
	}

	public ToolbarContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ToolbarContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void findViews() {
		leftArrow = (ImageView)this.findViewById(R.id.baseToolbarContainerArrowLeft);
		rightArrow = (ImageView)this.findViewById(R.id.baseToolbarContainerArrowRight);
		toolbar = (Toolbar)this.findViewById(R.id.baseToolbar);
		// The callback receives this container, which gives it access to the arrows through the
		// getters.
		this.toolbar.setOnScrollCallBack(new ToolbarScrollListener(this));
	}
	
	public ImageView getToolBarLeftControler() {
		return this.leftArrow;
	}
	
	public ImageView getToolBarRightControler() {
		return this.rightArrow;
	}
	
	public Toolbar getToolbar() {
		return this.toolbar;
	}
}
