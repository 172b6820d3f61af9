/*
 * Polls every 500 ms on a background thread and calls the listener's onDone on the UI thread once
 * the last reset is old enough; resetStartTime restarts that wait.
 */
package com.velvimex.hw.ui.control.playback;

import android.os.AsyncTask;

import java.util.Calendar;

public class PlaybackTimerTask extends AsyncTask<Object, Object, Object> {
	private PlaybackCallback listener;
	private long lastRefreshTime = 0;

	public PlaybackTimerTask(PlaybackCallback listener) {
		this.listener = listener;
	}

	public void resetStartTime() {
		this.lastRefreshTime = Calendar.getInstance().getTimeInMillis();
	}

	@Override
	protected Object doInBackground(Object... params) {
		resetStartTime();
		// An interrupted sleep is only logged; the loop ends once cancel sets isCancelled, which
		// is checked after each sleep.
		while(!isCancelled()) {
			try {
				Thread.sleep(500L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if(!isCancelled()) {
				this.publishProgress();
			} else {
				break;
			}
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		long now = Calendar.getInstance().getTimeInMillis();
		// notify once no touch has reset the timer for 10 seconds
		if(now - lastRefreshTime > 10000L && listener != null) {
			listener.onDone();
		}
	}
}
