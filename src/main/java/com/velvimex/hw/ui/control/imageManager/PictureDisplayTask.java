/*
 * Runnable posted by ThumbnailLoadTask for pictures. It hands the sampled bitmap, possibly null,
 * to the loader's callback and view.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;

class PictureDisplayTask implements Runnable {
	PictureDisplayTask(final ThumbnailLoadTask loader, final Bitmap bitmap) {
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
