package com.velvimex.hw.ui.control.monitor;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.velvimex.hw.base.constant.PAGE_SERIAL;

/**
 * Starts a first-page search from GlobalSearchMoreResultActivity when Enter is released in its
 * search box.
 */
class SearchKeyListener2 implements View.OnKeyListener {

	final GlobalSearchMoreResultActivity activity;
	
	SearchKeyListener2(GlobalSearchMoreResultActivity activity){
		this.activity = activity;
	}
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent keyEvent) {
		// Only ACTION_UP is acted on, so one key press does not search twice.
		if(keyCode == KeyEvent.KEYCODE_ENTER  && keyEvent.getAction()==KeyEvent.ACTION_UP){
			activity.hideSoftInput();
			String key = activity.searchEditText.getText().toString().trim();
			if (TextUtils.isEmpty(key))
				return false;
			activity.keyword = key;
			activity.refreshMode = 1;
			// camera sets the first boolean, area the second and site the third. After a non-blank
			// key it returns true even when listType matches no case.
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
			return true;
		}
		return false;
	}
}
