/*
 * Runs a search from a tapped history suggestion. The chosen entry becomes the keyword and the
 * search text, a first-page search starts, and the keyword is added to the history again.
 */
package com.velvimex.hw.ui.control.monitor;

import android.view.View;
import android.widget.AdapterView;

import com.velvimex.hw.base.constant.PAGE_SERIAL;

class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
	final GlobalSearchActivity activity;
	SearchSuggestionClickListener(GlobalSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		HistoryAdapter adapter = (HistoryAdapter)arg0.getAdapter();
		activity.keyword = adapter.getHistoryItem(arg2);
		activity.searchEdit.setText(activity.keyword);
		activity.historyStore.search(activity.keyword, true, true, true, PAGE_SERIAL.PAGE_FIRST);
		activity.historyStore.addHistory(activity.keyword);
		// Making the layout focusable before requestFocus lets it take focus from the edit field,
		// and then the soft keyboard is hidden.
		activity.searchLayout.setFocusable(true);
		activity.searchLayout.setFocusableInTouchMode(true);
		activity.searchLayout.requestFocus();
		activity.hideSoftInput();
	}
}
