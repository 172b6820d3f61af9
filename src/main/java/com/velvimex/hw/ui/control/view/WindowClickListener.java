/*
 * Handles taps on a window of the view layout: an empty window opens the camera list so a camera
 * can be picked, and a filled window shows a delete reminder.
 */
package com.velvimex.hw.ui.control.view;

import android.os.Bundle;
import android.view.View;

import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.WindowItemView;
import com.velvimex.hw.ui.control.monitor.CameraListActivity;
import com.stareyes.hw.R;

class WindowClickListener implements View.OnClickListener {

	final ViewManagerActivityNew owner;

	WindowClickListener(ViewManagerActivityNew owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 设置当前窗口为活动窗口
		owner.selectedWindow = (int) v.getTag();
		LogUtil.error("onClick", "onClick=========点击的窗口号===" + owner.selectedWindow);
		// The lookup uses selectedWindow, just set from the tapped view's Integer tag;
		// WindowDataClearer later reads the same field. If no window is found, nothing happens.
		WindowItemView window = (WindowItemView) owner.monitorLayout.getItemView(owner.selectedWindow);
		if (null != window) {
			if (null == window.getData()) { // 无预览
				Bundle bundle = new Bundle();
				bundle.putSerializable("key_monitor_type", MonitorType.SELECT_VIEW);
				// The chosen camera comes back to owner as an activity result under request code
				// 11111111, with monitor type SELECT_VIEW.
				SystemUtil.startActivityForResultWithExtras(owner, CameraListActivity.class, bundle, 11111111);
			} else { // 有预览
				owner.showMessage(owner.getString(R.string.kDeleteReminder));
			}
		}
	}
}
