/*
 * Turns gestures into zoom and pan calls on the ImageViewTouch of the activity's current page,
 * which is looked up through the pager adapter at the activity's currentIndex. A double tap
 * switches between zoomed out and zoomed in. A scroll pans unless the activity's scaling flag is
 * set. A confirmed single tap toggles the activity's chrome. The double tap, scroll and confirmed
 * tap handlers return true and so consume the event.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.velvimex.hw.base.util.LogUtil;

class ImageGestureListener extends GestureDetector.SimpleOnGestureListener
{
	final ImageViewActivity activity;

	ImageGestureListener(ImageViewActivity paramShareHandler)
	{
		this.activity = paramShareHandler;
	}

	private ImageViewTouch getCurrentTouch()
	{
		return this.activity.pagerAdapter.getTouchView(this.activity.currentIndex);
	}

	@Override
	public boolean onDoubleTap(MotionEvent paramMotionEvent)
	{
		LogUtil.debug("ImagesViewActivity", "Picture gesture onDoubleTap");
		ImageViewTouch localImageViewTouch = getCurrentTouch();
		if (localImageViewTouch != null)
		{
			// When baseScale is below 1.0, the view switches between scale 1.0 and scale 3.0
			// around the tap point, with 2.0 as the threshold: at scale 2.5 a double tap zooms to
			// 1.0, and at 1.5 it zooms to 3.0.
			if (localImageViewTouch.baseScale < 1.0F)
			{
				float f = localImageViewTouch.getScale();
				if (f > 2.0F)
				{
					localImageViewTouch.zoomTo(1.0F);
				} else
				{
					localImageViewTouch.zoomAndCenter(3.0F, paramMotionEvent.getX(), paramMotionEvent.getY());
				}
			} else
			{
				// Otherwise the midpoint of minScale and maxScale decides: with min 1 and max 4
				// the threshold is 2.5, so scale 3 goes back to minScale and scale 2 zooms to
				// maxScale centered on the tap.
				if (localImageViewTouch.getScale() > (localImageViewTouch.minScale + localImageViewTouch.maxScale) / 2.0F)
					localImageViewTouch.zoomTo(localImageViewTouch.minScale);
				else
					localImageViewTouch.zoomAndCenter(localImageViewTouch.maxScale, paramMotionEvent.getX(), paramMotionEvent.getY());
			}

		}

		return true;
	}

	@Override
	public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2)
	{
		LogUtil.debug("ImagesViewActivity", "Picture gesture onScroll");
		// The scaling flag is set by ImageScaleListener when a pinch begins and is cleared 300 ms
		// after it ends; until then, scrolls are consumed without panning.
		if (this.activity.scaling)
		{
			return true;
		}

		ImageViewTouch localImageViewTouch = getCurrentTouch();
		if (localImageViewTouch != null)
		{
			// GestureDetector reports distances as last position minus current position, so they
			// are negated to move the image with the finger.
			localImageViewTouch.panBy(-paramFloat1, -paramFloat2);
			localImageViewTouch.center(true, true);
		}
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent paramMotionEvent)
	{
		LogUtil.debug("ImagesViewActivity", "Picture gesture onSingleTapConfirmed");
		// GestureDetector calls this only after the double-tap timeout, so a double tap does not
		// also toggle the chrome.
		this.activity.toggleChrome();
		return true;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent paramMotionEvent)
	{
		LogUtil.debug("ImagesViewActivity", "Picture gesture onSingleTapUp");
		return super.onSingleTapUp(paramMotionEvent);
	}
	
}
