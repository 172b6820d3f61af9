/*
 * Runs on the main looper and forwards one sampled time to the thread's listener unless the thread
 * was cancelled.
 */
package com.velvimex.hw.ui.control.playback;

class OsdUpdateTask implements Runnable {
	
	
	OsdUpdateTask(OsdThread thread_, long timeMillis_) {
		thread=thread_;
		timeMillis=timeMillis_;
	}
	
	OsdThread thread;
	long timeMillis;

	@Override
	public void run() {
		if (!thread.stopped) {
			thread.listener.updateOsd(thread.view,timeMillis);
		}
	}
	

}
