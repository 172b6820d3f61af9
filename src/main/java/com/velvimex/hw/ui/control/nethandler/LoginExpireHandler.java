/*
 * Handles an expired login by clearing cached lists, refreshing the cache manager, and resetting
 * push messages and monitor state. It then passes the re-login message to the listener if one is
 * given.
 */
package com.velvimex.hw.ui.control.nethandler;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.store.CacheManager;
import com.velvimex.hw.store.ObjectListCache;
import com.velvimex.hw.store.PushMessageStore;
import com.velvimex.hw.ui.control.callback.ItemBinder;
import com.velvimex.hw.ui.control.callback.ItemSelectListener;
import com.velvimex.hw.ui.control.monitor.MonitorStateHolder;
import com.stareyes.hw.R;

public class LoginExpireHandler implements ItemBinder {

	@Override
	public void bindItem(ItemSelectListener listener, int what) {
		// Any exception from these steps is printed and swallowed, so the listener is still
		// notified, but steps after the failing one are skipped.
		try {
			ObjectListCache.getInstance().onListUpdated(null);
			CacheManager.getInstance().onRefresh();
			PushMessageStore.getInstance().reset();
			ObjectListCache.getInstance().onListCleared();
			MonitorStateHolder.getInstance().reset();
		} catch(Exception e) {
			e.printStackTrace();
		}

		if(listener != null) {
			listener.onSelected(CustomApplication.getInstance().getString(R.string.kLoginExpirePleaseRelogin));
		}
	}
}
