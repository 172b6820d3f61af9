/*
 * Runnable posted by ThumbnailLoadTask for videos. It hands the cropped frame, possibly null, to
 * the loader's callback and view.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;

class VideoDisplayTask implements Runnable {
	VideoDisplayTask(final ThumbnailLoadTask loader, final Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		loader.callback.display(bitmap, loader.view);
	}
	
	final ThumbnailLoadTask loader;
	final Bitmap bitmap;
}
