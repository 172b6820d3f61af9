package com.velvimex.hw.ui.control.view;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.component.PrevNextListener;

/**
 * Maps the list's load-more and refresh gestures to next-page and first-page loads, first setting
 * the activity's loadingMore flag to say which one is in progress.
 */
class ViewListPageListener implements PrevNextListener {

    final ViewListActivityNew activity;

    ViewListPageListener(ViewListActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadingMore = true;
        activity.presenter.loadPage(PAGE_SERIAL.PAGE_NEXT);
    }

    @Override
    public void onRefresh() {
        activity.loadingMore = false;
        activity.presenter.loadPage(PAGE_SERIAL.PAGE_FIRST);

    }

}
