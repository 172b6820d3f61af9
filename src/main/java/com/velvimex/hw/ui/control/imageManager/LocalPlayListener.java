/*
 * Connects the PanelView callbacks to LocalPlayActivity. open and toggle post PlaybackInitRunnable
 * and PlaybackProgressRunnable to the activity's handler. setVisible ends the capture flag and,
 * when passed true, flashes, plays the shutter sound and advances the counter. close either
 * returns to the image view or closes the activity.
 */
package com.velvimex.hw.ui.control.imageManager;

import com.velvimex.hw.ui.control.callback.PanelView;

class LocalPlayListener implements PanelView 
{
	final LocalPlayActivity activity;


	LocalPlayListener(LocalPlayActivity paramLocalPlayActivity) 
	{
		this.activity = paramLocalPlayActivity;
	}

	@Override
	public void open() 
	{
		this.activity.handler.post(new PlaybackInitRunnable(this));
	}

	@Override
	public void setVisible(boolean visiable) 
	{
		activity.captureInProgress = false;
		if (visiable) 
		{
			activity.flashImage.startAnimation(activity.fadeAnimation);
			activity.player.playShutterSound();
			// Both counters are pre-incremented, so a title of 3/7 becomes 4/8.
			int i = ++activity.currentIndex;
			int j = ++activity.allCount;
			String text = String.format("%d/%d", new Object[] { Integer.valueOf(i), Integer.valueOf(j) });
			this.activity.titleView.setText(text);
		}
		
	}

	@Override
	public void close() 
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

	@Override
	public void toggle() 
	{
		activity.handler.post(new PlaybackProgressRunnable(this));
		
	}
	
}
