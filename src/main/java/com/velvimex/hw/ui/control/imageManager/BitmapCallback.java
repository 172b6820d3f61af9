/*
 * Declares one callback that is handed a Bitmap.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;

public abstract interface BitmapCallback
{
	public abstract void onBitmapLoaded(Bitmap paramBitmap);
}
