/*
 * AsyncTask that wakes every 200 ms until cancelled and publishes an empty progress each time.
 * updateProgress therefore calls the panel's toggle on the UI thread at that rate.
 * LocalPlayer.cancelProgressTask stops it.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.os.AsyncTask;

class ProgressPollTask2 extends AsyncTask<Void, Void, Void> {
	ProgressPollTask2(final LocalPlayer player) {
		super();
		this.player = player;
	}
	
	@Override
	protected Void doInBackground(final Void... params) {
		while (!isCancelled()) {
			try {
				Thread.sleep(200L);
			} catch (InterruptedException e) {
			}
			
			// Rechecks after the sleep so that a cancel made during the sleep ends the loop before
			// another update is published.
			if (isCancelled()) {
				break;
			}
			
			publishProgress();
		}
		
		return null;
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}
	
	protected void updateProgress(final Void... values) {
		player.callback.toggle();
	}
	
	final LocalPlayer player;
}
