/*
 * Drives the live-view title bar and the delete image that takes its place while editing. create
 * constructs the module and calls initialize. setupViews looks up the bar, its title and its two
 * buttons, and loadData registers this class as their click listener. onClick forwards the left
 * button to the StartStopView's start and the right button to its stop, so setTitleBarListener
 * must be called before any click.
 */
package com.velvimex.hw.ui.control.liveview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.velvimex.hw.ui.control.callback.StartStopView;
import com.stareyes.hw.R;

/**
 * 实况界面顶部标题控制模块
 * 
 */
public class LiveViewTitleBar extends BaseViewModule implements
		View.OnClickListener {

	private RelativeLayout titleBar;

	private TextView titleText;

	private Button leftButton;

	private Button rightButton;
	
	private ImageView deleteImageView;
	
	private StartStopView listener;

	public LiveViewTitleBar(Context context, View view) {
		super(context, view);
	}

	/**
	 * Prefer this factory to the bare constructor so that initialize runs on the new module before
	 * it is used.
	 */
	public static LiveViewTitleBar create(Context context, View view) {
		LiveViewTitleBar viewItem = new LiveViewTitleBar(context, view);
		viewItem.initialize();
		return viewItem;
	}
	
	public void setTitleBarListener(StartStopView listener){
		this.listener = listener;
	}

	@Override
	protected void setupViews() {
		titleBar = (RelativeLayout) getView().findViewById(
				R.id.liveViewTitleBar);

		titleText = (TextView) titleBar.findViewById(R.id.titleBarTextView);
		titleText.setText(R.string.kLiveView);

		leftButton = (Button) titleBar.findViewById(R.id.titleBarLeftButton);
		Drawable drawLeaft = getContext().getResources().getDrawable(
				R.drawable.common_back_btn_selector);
		// Bounds are set to the drawable's minimum width and height, so the back icon is drawn at
		// its natural size.
		drawLeaft.setBounds(0, 0, drawLeaft.getMinimumWidth(),
				drawLeaft.getMinimumHeight());
		// 一定要先设置图片的大小,之后重新设置图片
		leftButton.setCompoundDrawables(drawLeaft, null, null, null);
		leftButton.setVisibility(Button.VISIBLE);

		rightButton = (Button) titleBar.findViewById(R.id.titleBarRightButton);
		rightButton.setBackgroundResource(R.drawable.liveview_add_view_btn_selector);
		// The right button starts invisible and can be shown only through setButtonsVisible.
		rightButton.setVisibility(Button.INVISIBLE);
		
		// This view is looked up in the module's root view rather than inside titleBar.
		deleteImageView = (ImageView)getView().findViewById(R.id.liveViewDeleteImageView);
	}
	
	/**
	 * After each call exactly one of the title bar and the delete image is visible.
	 */
	public void setTitleBarVisible(boolean isEditing){
		//编辑时隐藏标题栏
		if(isEditing){
			titleBar.setVisibility(View.GONE);
			deleteImageView.setVisibility(View.VISIBLE);
		}else{
			titleBar.setVisibility(View.VISIBLE);
			deleteImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * The right button can be visible only when the left one is. (true, false) hides only the
	 * right button, and (false, true) hides both.
	 */
	public void setButtonsVisible(boolean leftVisible, boolean rightVisible) {
		if (leftVisible) {
			leftButton.setVisibility(Button.VISIBLE);
			if (rightVisible) {
				rightButton.setVisibility(Button.VISIBLE);
			} else {
				rightButton.setVisibility(Button.INVISIBLE);
			}
		} else {
			leftButton.setVisibility(Button.INVISIBLE);
			rightButton.setVisibility(Button.INVISIBLE);
		}
	}

	public void setTitle(int title) {
		titleText.setText(title);
	}

	@Override
	protected void bindListeners() {
		
	}

	@Override
	protected void loadData() {
		// Click listeners are attached here, not in bindListeners, which is empty.
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
	}
	
	public ImageView getDeleteImageView(){
		return deleteImageView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 左边的按钮
		case R.id.titleBarLeftButton:
			LogUtil.debug("LiveViewTitleBarViewModule", "点击返回视频界面");
			// listener is not null-checked, so a click before setTitleBarListener throws a
			// NullPointerException.
			listener.start();
			break;
		// 最右边的按钮
		case R.id.titleBarRightButton:
			LogUtil.debug("LiveViewTitleBarViewModule", "点击进入视图列表");
			listener.stop();
			break;
		default:
			break;
		}
	}
}
