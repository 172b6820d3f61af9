/*
 * Holds a list of objects alongside a RecordCache reference given at construction; clear() empties
 * the list under a private lock.
 */
package com.velvimex.hw.entity;

import java.util.ArrayList;
import java.util.List;

public class CacheHolder {
	private List<Object> items = new ArrayList<>();

	private RecordCache cache = null;

	private Object lock = new Object();

	public CacheHolder(RecordCache host) {
		this.cache = host;
	}

	public void clear() {
		synchronized (lock) {
			items.clear();
		}
	}
}
