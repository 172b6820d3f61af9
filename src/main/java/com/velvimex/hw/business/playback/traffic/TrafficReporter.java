/*
 * On each timer tick, reads the traffic of every registered item while holding the manager's items
 * lock, logs it and adds it to the shared TrafficStats instance.
 */
package com.velvimex.hw.business.playback.traffic;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.traffic.TrafficStats;

import java.util.Iterator;

class TrafficReporter implements TrafficListener {
	final TrafficManager manager;

	TrafficReporter(final TrafficManager manager) {
		this.manager = manager;
	}
	

	@Override
	public void report() {
		// Holding the lock stops addItem and removeItem from changing the list mid-iteration; with
		// items reporting 100 and 250, addTraffic receives 100 and then 250.
		synchronized (this.manager.items) {
			final Iterator<TrafficItem> it = this.manager.items.iterator();
			while (it.hasNext()) {
				final TrafficItem item = it.next();
				final long traffic = item.getTraffic();
				LogUtil.info("PlayTrafficManager", "PlayTrafficManager traffic: " + traffic + " listsize: " + manager.items.size());
				TrafficStats.getInstance().addTraffic(traffic);
			}
		}
	}
	
}
