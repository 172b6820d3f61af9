/*
 * Ticks every 500 ms in the background until cancelled and, on the UI thread, calls the listener's
 * update on every tick once more than 10 seconds have passed since the last resetTimer. The
 * countdown starts when doInBackground begins.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.AsyncTask;

import java.util.Calendar;

public class IdleWatchTask extends AsyncTask<Object, Object, Object> {

	private UpdateListener timeoutCallback;
	private long lastProgressTime = 0;

	public IdleWatchTask(UpdateListener listener) {
		timeoutCallback = listener;
	}

	public void resetTimer() {
		lastProgressTime = Calendar.getInstance().getTimeInMillis();
	}

	@Override
	protected Object doInBackground(Object... params) {
		resetTimer();

		while (!isCancelled()) {

			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (isCancelled()) {
				break;
			}

			publishProgress();
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// For example, after a reset at 0 ms, a tick at 10000 ms does not fire because the test is
		// strictly greater. A tick at 10500 ms fires, and so does each later tick until resetTimer
		// runs again.
		if (Calendar.getInstance().getTimeInMillis() - lastProgressTime > 10000) {
			if (timeoutCallback != null) {
				timeoutCallback.update();
			}
		}
	}
}
