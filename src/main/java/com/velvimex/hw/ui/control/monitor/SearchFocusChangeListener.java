/*
 * Logs each focus change of the search view and turns the search activity's search mode on or off
 * to match whether the view has focus.
 */
package com.velvimex.hw.ui.control.monitor;

import android.view.View;

import com.velvimex.hw.base.util.LogUtil;

class SearchFocusChangeListener implements View.OnFocusChangeListener {
	final GlobalSearchActivity activity;
	SearchFocusChangeListener(GlobalSearchActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		LogUtil.error("SearchActivity", "------hasFocus:" + hasFocus);
		activity.setSearchMode(hasFocus);
	}
}
