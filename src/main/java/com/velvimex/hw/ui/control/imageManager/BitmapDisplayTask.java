/*
 * Runnable posted to ImageCache's handler by FileLoadTask. It hands the decoded bitmap, which may
 * be null, to the loader's callback and view.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;

class BitmapDisplayTask implements Runnable {
	BitmapDisplayTask(final FileLoadTask loader, final Bitmap bitmap) {
		this.loader = loader;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		loader.callback.display(bitmap, loader.view);
	}
	
	final FileLoadTask loader;
	final Bitmap bitmap;
}
