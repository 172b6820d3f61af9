package com.velvimex.hw.ui.control.imageManager;

class PlaybackInitRunnable implements Runnable
{
	final LocalPlayListener listener;

	PlaybackInitRunnable(LocalPlayListener paramLocalPlayStateListener)
	{
		this.listener = paramLocalPlayStateListener;
	}

	@Override
	public void run()
	{
		// The total time is stored in mode and used as the seek bar max, so progress uses the same
		// unit as getDuration.
		listener.activity.mode = listener.activity.player.getDuration();
		this.listener.activity.totalTimeView.setText(this.listener.activity.formatTime(this.listener.activity.mode));

		this.listener.activity.progressSeekBar.setMax(listener.activity.mode);

		this.listener.activity.updatePlayButtons();
	}
}
