/*
 * A shared ListListener that keeps the last list reference it was given and, separately, its own
 * items list.
 */
package com.velvimex.hw.store;

import com.velvimex.hw.store.contract.ListListener;

import java.util.ArrayList;
import java.util.List;

public class ObjectListCache implements ListListener {

	private static ListListener instance = null;
	private ArrayList<Object> items = new ArrayList<Object>();
	private List<Object> list = null;
	private Object lock = new Object();
	public static synchronized ListListener getInstance() {
		if (instance == null) {
			instance = new ObjectListCache();
		}
		return instance;
	}
	@Override
	public void onListUpdated(List<Object> list) {
		this.list = list;
	}

	@Override
	public void onListCleared() {
		synchronized (lock) {
			items.clear();
		}
	}

}
