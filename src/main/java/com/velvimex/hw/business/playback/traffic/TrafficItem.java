/*
 * Supplies a traffic count that TrafficReporter reads on every tick and adds to TrafficStats.
 */
package com.velvimex.hw.business.playback.traffic;

public interface TrafficItem {

	public abstract long getTraffic();

}
