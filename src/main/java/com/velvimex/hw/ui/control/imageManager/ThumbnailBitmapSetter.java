/*
 * ImageCallback used by ImageSelectAdapter. It wraps the delivered Bitmap in a BitmapDrawable and
 * sets that drawable on the target view, and it ignores a null view.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ThumbnailBitmapSetter implements ImageCallback
{
	final ImageSelectAdapter adapter;

	ThumbnailBitmapSetter(ImageSelectAdapter paramImageViewPagerAdapter)
	{
		this.adapter = paramImageViewPagerAdapter;
	}

	@Override
	public void display(Bitmap paramBitmap, ImageView paramImageView)
	{
		if (paramImageView != null)
		{
			Drawable drawable = new BitmapDrawable(paramBitmap);
			paramImageView.setImageDrawable(drawable);
		}
	}
}
