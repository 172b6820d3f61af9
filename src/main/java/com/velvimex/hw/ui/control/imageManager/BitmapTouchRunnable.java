/*
 * Holds an ImageViewTouch, a RotatableBitmap and an animate flag so the call
 * setBitmapState(bitmap, animate) can be posted and run later, for example on a handler.
 */
package com.velvimex.hw.ui.control.imageManager;

class BitmapTouchRunnable implements Runnable
{
	final RotatableBitmap bitmapHolder;
	final boolean animate;
	final ImageViewTouch touch;

	BitmapTouchRunnable(ImageViewTouch paramImageViewTouch, RotatableBitmap paramRotatableBitmap, boolean paramBoolean)
	{
		this.touch = paramImageViewTouch;
		this.bitmapHolder = paramRotatableBitmap;
		this.animate = paramBoolean;
	}

	@Override
	public void run()
	{
		this.touch.setBitmapState(this.bitmapHolder, this.animate);
	}
}
