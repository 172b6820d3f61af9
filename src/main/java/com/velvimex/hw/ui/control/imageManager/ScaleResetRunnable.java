/*
 * Clears the activity's scaling flag, which lets ImageGestureListener.onScroll pan again;
 * ImageScaleListener posts this 300 ms after a pinch ends.
 */
package com.velvimex.hw.ui.control.imageManager;

class ScaleResetRunnable implements Runnable
{
	final ImageScaleListener scaleListener;

	ScaleResetRunnable(ImageScaleListener paramImageScaleListener)
	{
		this.scaleListener = paramImageScaleListener;
	}

	@Override
	public void run()
	{
		this.scaleListener.activity.scaling = false;
	}
	
}
