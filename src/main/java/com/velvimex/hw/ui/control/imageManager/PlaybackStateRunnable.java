/*
 * Starts playback on the activity. If startPlayback returns false, it returns to the image view
 * when the activity was opened from there, and otherwise closes the activity.
 */
package com.velvimex.hw.ui.control.imageManager;

class PlaybackStateRunnable implements Runnable
{
	final LocalPlayActivity activity;

	PlaybackStateRunnable(LocalPlayActivity paramLocalPlayActivity)
	{
		this.activity = paramLocalPlayActivity;
	}

	@Override
	public void run()
	{
		if (!this.activity.startPlayback()) 
		{
			if (this.activity.fromImageView) 
			{
				this.activity.returnToImageView();
			}
			else 
			{
				this.activity.closeActivity();
			}
		}
	}
}
