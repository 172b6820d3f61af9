/*
 * Single-method callback that TrafficTimer invokes after each 3-second sleep.
 */
package com.velvimex.hw.business.playback.traffic;

public interface TrafficListener {
	void report();
}
