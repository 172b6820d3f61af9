/*
 * A paging listener for GlobalSearchMoreResultActivity that reruns the activity's search for its
 * current keyword. It sets refreshMode to 0 for load-more and 1 for refresh, then asks for
 * PAGE_NEXT or PAGE_FIRST. Which boolean is set depends on listType: camera sets the first, area
 * the second and site the third. With any other listType no search starts, but refreshMode is
 * still changed.
 */
package com.velvimex.hw.ui.control.monitor;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.component.PrevNextListener;

/**
 * 翻页监听器
 */
class LoadMoreListener implements PrevNextListener {

	final GlobalSearchMoreResultActivity activity;

	LoadMoreListener(GlobalSearchMoreResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		activity.refreshMode = 0;
		switch (activity.listType) {
		case "camera":
			activity.favoriteManager.search(activity.keyword, true, false, false,PAGE_SERIAL.PAGE_NEXT);
			break;
		case "site":
			activity.favoriteManager.search(activity.keyword, false, false, true, PAGE_SERIAL.PAGE_NEXT);
			break;
		case "area":
			activity.favoriteManager.search(activity.keyword, false, true, false, PAGE_SERIAL.PAGE_NEXT);
			break;
		}
	}

	@Override
	public void onRefresh() {
		activity.refreshMode = 1;
		switch (activity.listType) {
		case "camera":
			activity.favoriteManager.search(activity.keyword, true, false, false,PAGE_SERIAL.PAGE_FIRST);
			break;
		case "site":
			activity.favoriteManager.search(activity.keyword, false, false, true, PAGE_SERIAL.PAGE_FIRST);
			break;
		case "area":
			activity.favoriteManager.search(activity.keyword, false, true, false, PAGE_SERIAL.PAGE_FIRST);
			break;
		}
	}
}
