/*
 * Maps the result list's pull gestures on the main search screen to paged searches with the
 * current keyword. Load-more sets pageNo to 1 and asks for the next page, while refresh sets it to
 * 0 and asks for the first page.
 */
package com.velvimex.hw.ui.control.monitor;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.component.PrevNextListener;

class SearchPullListener implements PrevNextListener {
    final GlobalSearchActivity activity;

    SearchPullListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNo = 1;
        activity.historyStore.search(activity.keyword, true, false, false, PAGE_SERIAL.PAGE_NEXT);
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 0;
        activity.historyStore.search(activity.keyword, true, false, false, PAGE_SERIAL.PAGE_FIRST);
    }
}
