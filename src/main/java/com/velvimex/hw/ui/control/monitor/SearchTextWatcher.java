/*
 * Switches the main search screen between history and result modes as the search text changes;
 * only onTextChanged acts.
 */
package com.velvimex.hw.ui.control.monitor;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final GlobalSearchActivity activity;

    SearchTextWatcher(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing while the history layout is visible (0 is View.VISIBLE) leaves history mode.
        // Clearing the box returns to history mode, hides the no-data view and shows the search
        // layout.
        if ((!TextUtils.isEmpty(s)) && (0 == activity.historyLayout.getVisibility())) {
            activity.setSearchMode(false);
        }
        if (TextUtils.isEmpty(s)) {
            activity.setSearchMode(true);
            activity.noDataLayout.setVisibility(View.GONE);
            activity.searchLayout.setVisibility(View.VISIBLE);
        }
    }
}
