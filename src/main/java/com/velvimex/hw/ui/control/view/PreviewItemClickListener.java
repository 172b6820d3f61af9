/*
 * Selects the view of the tapped row in both the adapter and the presenter, skipping the header
 * row at position 0.
 */
package com.velvimex.hw.ui.control.view;

import android.view.View;
import android.widget.AdapterView;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.model.IUIView;

/**
 * 点击列表项，选择预览方案
 */
class PreviewItemClickListener implements AdapterView.OnItemClickListener {

	final AutoLiveViewSettingActivity activity;

	PreviewItemClickListener(AutoLiveViewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LogUtil.info("previewSetting", "mViewAdapter.getCount():"
				+ activity.viewAdapter.getCount());

		// 有下拉刷新，position为0
		if (position != 0 && position <= activity.viewAdapter.getCount()) {
			// Positions are shifted by one for the header; with 3 views, positions 1 to 3 map to
			// indexes 0 to 2.
			IUIView currentView = activity.viewAdapter.getViewAt(position - 1);
			activity.viewAdapter.setSelectedView(currentView);
			activity.controller.setView(currentView);
		}
	}
}
