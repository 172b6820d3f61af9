/*
 * ImageCallback that wraps the bitmap in a BitmapDrawable and sets it on the view. Nothing happens
 * when the view is null.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageSetter implements ImageCallback {
	ImageSetter(final ImageThumbnailAdapter adapter) {
		owner = adapter;
	}
	
	@Override
	public void display(Bitmap bitmap, ImageView view) {
		if (null != view) {
			final Drawable drawable = new BitmapDrawable(bitmap);
			view.setImageDrawable(drawable);
		}
	}
	
	final ImageThumbnailAdapter owner;
}
