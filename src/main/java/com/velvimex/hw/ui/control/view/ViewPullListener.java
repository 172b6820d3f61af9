package com.velvimex.hw.ui.control.view;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.component.PrevNextListener;

class ViewPullListener implements PrevNextListener {

	final AutoLiveViewSettingActivity activity;

	ViewPullListener(AutoLiveViewSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// onLoadMore loads the next page and marks loadingMore so showViews closes the load-more
		// indicator. onRefresh reloads from the first page.
		activity.loadingMore = true;
		activity.controller.showPage(PAGE_SERIAL.PAGE_NEXT);
	}

	@Override
	public void onRefresh() {
		activity.loadingMore = false;
		activity.controller.showPage(PAGE_SERIAL.PAGE_FIRST);
	}

}
