/*
 * Implements ImageCallback by handing a delivered Bitmap to the target view through
 * setImageBitmapResetBase with true. A null view is skipped; any other view must be an
 * ImageViewTouch, since it is cast without a check.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageBitmapSetter implements ImageCallback
{
	final ImageViewPagerAdapter adapter;

	ImageBitmapSetter(ImageViewPagerAdapter paramImageViewPagerAdapter)
	{
		this.adapter = paramImageViewPagerAdapter;
	}

	@Override
	public void display(Bitmap paramBitmap, ImageView paramImageView)
	{
		if (paramImageView != null)
		{
			((ImageViewTouch)paramImageView).setImageBitmapResetBase(paramBitmap, true);
		}
	}
}
