/*
 * Keeps the set of items whose traffic is sampled, and runs a TrafficTimer that drives
 * TrafficReporter while at least one item is registered. The items list serves as the lock for
 * itself and for the timer field. TrafficReporter holds the same lock for each report, so addItem
 * and removeItem wait while a report is running.
 */
package com.velvimex.hw.business.playback.traffic;

import java.util.ArrayList;

public class TrafficManager {

	private static TrafficManager instance = null;
	private TrafficManager() {
		reporter = new TrafficReporter(TrafficManager.this);
	}
	public static synchronized TrafficManager getInstance() {
		if (instance == null) {
			instance = new TrafficManager();
		}
		return instance;
	}
	
	/**
	 * Package-private so TrafficReporter can iterate it; every access in this package is made
	 * inside synchronized (items).
	 */
	final ArrayList<TrafficItem> items = new ArrayList<TrafficItem>();
	
	private TrafficListener reporter = null;
	private TrafficTimer timer = null;
	
	/**
	 * Duplicates, judged by equals, are ignored. A timer starts only when the list goes from empty
	 * to one item: adding A starts it, adding B keeps it and adding A again changes nothing.
	 */
	public void addItem(final TrafficItem item) {
		synchronized (items) {
			if (!items.contains(item)) {
				items.add(item);
				if (1 == items.size()) {
					
					// Cancels any timer still referenced before replacing it with a new one.
					if (null != this.timer) {
						this.timer.cancel();
						this.timer = null;
					}
					this.timer = new TrafficTimer(this.reporter);
					this.timer.start();
				}
			}
		}
	}
	/**
	 * The timer keeps running until the last item is gone: removing A from [A, B] leaves it
	 * running, and removing B then cancels it and clears the field.
	 */
	public void removeItem(final TrafficItem item) {
		synchronized (items) {
			items.remove(item);
			if (true == items.isEmpty()) {
				if (null != this.timer) {
					this.timer.cancel();
					this.timer = null;
				}
			}
		}
	}
}
