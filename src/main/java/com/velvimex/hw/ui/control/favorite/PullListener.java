package com.velvimex.hw.ui.control.favorite;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.component.PrevNextListener;

class PullListener implements PrevNextListener {
    final FavoritesActivity activity;

    PullListener(FavoritesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The onLoadMore pull loads the next page and marks the load as a load-more.
        this.activity.loadingMore = true;
        this.activity.presenter.onPageChanged(PAGE_SERIAL.PAGE_NEXT);

    }

    @Override
    public void onRefresh() {
        this.activity.loadingMore = false;
        // The onRefresh pull reloads from the first page.
        this.activity.presenter.onPageChanged(PAGE_SERIAL.PAGE_FIRST);
    }
}
