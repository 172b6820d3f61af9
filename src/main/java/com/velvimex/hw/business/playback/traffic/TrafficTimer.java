/*
 * Thread that calls its listener every 3 seconds until cancel() sets the stop flag; cancel does
 * not interrupt, so the loop ends only after the current sleep.
 */
package com.velvimex.hw.business.playback.traffic;

public class TrafficTimer extends Thread {

	private TrafficListener listener = null;
	TrafficTimer(TrafficListener listener) {
		this.listener = listener;
	}
	
	private boolean stopped = false;

	public void cancel() {
		this.stopped = true;
	}

	@Override
	public void run() {
		while (!this.stopped) {
			try {
				// An interrupt only cuts the current sleep short; it is printed and the loop
				// carries on until stopped is set.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// stopped is read again after the sleep, so a cancel() that arrives during the sleep
			// skips that last report.
			if (null != this.listener && !this.stopped) {
				this.listener.report();
			}
		}
	}

}
