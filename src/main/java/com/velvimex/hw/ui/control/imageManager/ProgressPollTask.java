/*
 * Background ticker. doInBackground sleeps 500 ms at a time and publishes progress until the task
 * is cancelled. Each update calls autoHideCheck on the activity's UI thread. The loop has no other
 * exit, so the checks continue until cancel is called.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.os.AsyncTask;

class ProgressPollTask extends AsyncTask<Void, Void, Void>
{
	final ImageViewActivity activity;

	ProgressPollTask(ImageViewActivity paramShareHandler)
	{
		this.activity = paramShareHandler;
	}

	// Publishes a progress update every 500 ms until the task is cancelled
	protected Void pollProgress(Void[] paramArrayOfVoid)
	{
		while (!isCancelled())
		{
			try
			{
				Thread.sleep(500L);
			} catch (InterruptedException localInterruptedException)
			{
			}
			if (isCancelled())
				break;
			publishProgress(new Void[0]);
		}
		return null;
	}

	protected void updateProgress(Void[] paramArrayOfVoid)
	{
		this.activity.autoHideCheck();
	}
	
	@Override
	protected Void doInBackground(Void[] paramArrayOfVoid)
	{
		return pollProgress(paramArrayOfVoid);
	}

	@Override
    protected void onProgressUpdate(Void[] paramArrayOfProgress)
	{
		updateProgress(paramArrayOfProgress);
    }
	
}
