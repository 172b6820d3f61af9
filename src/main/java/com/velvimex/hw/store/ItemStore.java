/*
 * Shared holder for a list of CameraSlot entries. setItems keeps the caller's list by reference,
 * and clear empties that same list.
 */
package com.velvimex.hw.store;

import com.velvimex.hw.entity.CameraSlot;

import java.util.List;

public class ItemStore {

	private static ItemStore instance = null;

	private List<CameraSlot> items = null;

	public static synchronized ItemStore getInstance() {
		if (instance == null) {
			instance = new ItemStore();
		}
		return instance;
	}

	public void setItems(List<CameraSlot> list) {
		items = list;
	}

	public List<CameraSlot> getItems() {
		return items;
	}

	/**
	 * 清除记录
	 */
	public void clear() {
		// Until setItems is called the list is null, and clear does nothing.
		if (items != null) {
			items.clear();
		}
	}
}
