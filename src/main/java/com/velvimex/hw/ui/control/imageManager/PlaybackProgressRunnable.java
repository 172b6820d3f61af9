/*
 * Runs on the activity's handler to refresh playback. While the player's state is 1, it shows the
 * played time and moves the seek bar. It hides the controls once 10 seconds have passed since
 * lastTouchTime.
 */
package com.velvimex.hw.ui.control.imageManager;

import java.util.Calendar;

class PlaybackProgressRunnable implements Runnable
{
	final LocalPlayListener listener;

	PlaybackProgressRunnable(LocalPlayListener paramLocalPlayStateListener)
	{
		this.listener = paramLocalPlayStateListener;
	}

	@Override
	public void run()
	{
		if (1 == this.listener.activity.player.getPlayState()) 
		{
			int i = this.listener.activity.player.getPlayedTime();
			String str = this.listener.activity.formatTime(i);
			this.listener.activity.playedTimeView.setText(str);
			// Skipped while seeking is set, so the played time does not overwrite a drag the user
			// has in progress.
			if (!this.listener.activity.seeking)
				this.listener.activity.progressSeekBar.setProgress(i);
		}

		// Hide the controls after 10 seconds without interaction
		if ((!this.listener.activity.controlsHidden) && (Calendar.getInstance().getTimeInMillis() - this.listener.activity.lastTouchTime >= 10000L))
		{
			this.listener.activity.hideControls();
		}
	}
}
