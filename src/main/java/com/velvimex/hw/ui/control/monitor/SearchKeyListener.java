/*
 * Runs a new search from the main search screen when Enter is released in its search box. It hides
 * the keyboard, stores the trimmed keyword in history, asks for the first page and then moves
 * focus to the search layout.
 */
package com.velvimex.hw.ui.control.monitor;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.velvimex.hw.base.constant.PAGE_SERIAL;

class SearchKeyListener implements View.OnKeyListener {
    final GlobalSearchActivity activity;

    SearchKeyListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acting only on release runs one search per press.
        if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
            activity.hideSoftInput();

            String keywordA = activity.searchEdit.getText().toString().trim();
            if (TextUtils.isEmpty(keywordA)) {
                // Blank or whitespace-only input starts no search, and returning false leaves the
                // key event to other handlers.
                return false;
            }
            activity.keyword = keywordA;
            activity.historyStore.addHistory(activity.keyword);
            activity.historyStore.search(activity.keyword, true, true, true, PAGE_SERIAL.PAGE_FIRST);
            // Making the layout focusable and requesting focus pulls focus out of the edit box
            // once the search is sent.
            activity.searchLayout.setFocusable(true);
            activity.searchLayout.setFocusableInTouchMode(true);
            activity.searchLayout.requestFocus();
            return true;
        }
        return false;
    }
}
