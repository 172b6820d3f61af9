/*
 * Drives pinch zoom on the activity's current ImageViewTouch. onScaleBegin sets the activity's
 * scaling flag. onScale multiplies the view's scale by the detector's factor and applies the
 * result at the focus point. onScaleEnd pulls a result outside minScale to maxScale back to the
 * nearer limit. The last scale and focus point are kept in fields for onScaleEnd, and a
 * ScaleResetRunnable clears scaling 300 ms after the gesture ends.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.ScaleGestureDetector;

import com.velvimex.hw.base.util.LogUtil;

class ImageScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener
{
	private float currentScale;
	final ImageViewActivity activity;
	private float focusX;
	private float focusY;

	ImageScaleListener(ImageViewActivity paramShareHandler)
	{
		this.activity = paramShareHandler;
	}

	@Override
	public boolean onScale(ScaleGestureDetector paramScaleGestureDetector)
	{
		LogUtil.debug("ImagesViewActivity", "Picture Scale gesture onScale");
		float f1 = paramScaleGestureDetector.getFocusX();
		float f2 = paramScaleGestureDetector.getFocusY();
		ImageViewTouch localImageViewTouch = this.activity.currentImageView();
		if (localImageViewTouch != null)
		{
			float f3 = paramScaleGestureDetector.getScaleFactor();
			// The detector's factor is relative to the previous event, so multiplying it by the
			// view's current scale gives an absolute target; for example, scale 2.0 times factor
			// 1.1 gives 2.2.
			this.currentScale = (localImageViewTouch.getScale() * f3);
			this.focusX = f1;
			this.focusY = f2;
			if (paramScaleGestureDetector.isInProgress())
				localImageViewTouch.setZoomAt(this.currentScale, f1, f2);
		}

		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector paramScaleGestureDetector)
	{
		LogUtil.debug("ImagesViewActivity", "Picture Scale gesture onScaleStart");
		this.activity.scaling = true;
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector paramScaleGestureDetector)
	{
		LogUtil.debug("ImagesViewActivity", "Picture Scale gesture onScaleEnd");
		ImageViewTouch localImageViewTouch = this.activity.currentImageView();
		if (localImageViewTouch != null)
		{
			LogUtil.debug("ImagesViewActivity", "currentScale: " + this.currentScale + ", maxZoom: " + localImageViewTouch.maxScale);
			if (this.currentScale > localImageViewTouch.maxScale)
			{
				// Above maxScale (for example 6 with a max of 4), the animation is started with
				// the ratio 1.5, and the stored scale is then pinned to 4.
				localImageViewTouch.animateZoom(this.currentScale / localImageViewTouch.maxScale, 1.0F, this.focusX, this.focusY);
				this.currentScale = localImageViewTouch.maxScale;
				localImageViewTouch.setZoomSilently(this.currentScale, this.focusX, this.focusY);
			} else if (this.currentScale < localImageViewTouch.minScale)
			{
				// Below minScale, the animation goes from the pinch result to minScale, and the
				// stored scale is pinned to minScale.
				localImageViewTouch.animateZoom(this.currentScale, localImageViewTouch.minScale, this.focusX, this.focusY);
				this.currentScale = localImageViewTouch.minScale;
				localImageViewTouch.setZoomSilently(this.currentScale, this.focusX, this.focusY);
			} else
			{
				localImageViewTouch.setZoomAt(this.currentScale, this.focusX, this.focusY);
			}
			localImageViewTouch.center(true, true);
			// Until this runnable clears scaling, ImageGestureListener.onScroll ignores scrolls,
			// so this delay also covers the scroll events that come right after the pinch.
			localImageViewTouch.postDelayed(new ScaleResetRunnable(this), 300L);
		}
	}
}
