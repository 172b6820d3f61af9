/*
 * Handles taps on a row's select image: the view stored in its tag becomes selected in both the
 * adapter and the presenter. Clicks from other ids, or with no tag, are ignored.
 */
package com.velvimex.hw.ui.control.view;

import android.view.View;

import com.velvimex.hw.ui.model.IUIView;
import com.stareyes.hw.R;

/**
 * 点击选择预览方案
 */
class ViewSelectListener implements View.OnClickListener {
	final AutoLiveViewSettingActivity activity;

	ViewSelectListener(AutoLiveViewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.selectImg) {
			IUIView currentView = (IUIView) v.getTag();
			if (currentView != null) {
				activity.viewAdapter.setSelectedView(currentView);
				activity.controller.setView(currentView);
			}
		}
	}

}
