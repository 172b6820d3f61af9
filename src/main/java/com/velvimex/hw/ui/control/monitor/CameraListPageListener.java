package com.velvimex.hw.ui.control.monitor;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.component.PrevNextListener;

class CameraListPageListener implements PrevNextListener {
	final CameraListActivity activity;
	CameraListPageListener(CameraListActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onLoadMore() {
		// loadMode is assigned before collectController.showModel is called, so it already holds 0
		// or 1 while that load runs.
		activity.loadMode = 1;
		activity.collectController.showModel(activity.currentArea, PAGE_SERIAL.PAGE_NEXT);
	}

	@Override
	public void onRefresh() {
		activity.loadMode = 0;
		activity.collectController.showModel(activity.currentArea, PAGE_SERIAL.PAGE_FIRST);
	}
}
