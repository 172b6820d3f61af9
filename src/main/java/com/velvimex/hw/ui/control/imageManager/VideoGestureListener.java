/*
 * Handles only a confirmed single tap, which toggles the activity's chrome and returns true. All
 * other gestures keep the SimpleOnGestureListener defaults, so unlike ImageGestureListener there
 * is no double-tap zoom or panning.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velvimex.hw.base.util.LogUtil;

class VideoGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ImageViewActivity activity;
	
	VideoGestureListener(ImageViewActivity paramShareHandler)
	{
		this.activity = paramShareHandler;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent)
    {
		LogUtil.debug("ImagesViewActivity", "Video gesture onSingleTapConfirmed");
      this.activity.toggleChrome();
      return true;
    }
	
}
