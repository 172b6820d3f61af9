/*
 * Background job run on ImageCache's thread pool. It decodes an image at full size, caches it
 * under its path as a soft reference and posts a BitmapDisplayTask, so the callback runs on the
 * handler's thread.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

class FileLoadTask implements Runnable {
	FileLoadTask(final ImageCache cache, final String path,
			final ImageCallback callback, final ImageView view) {
		this.cache = cache;
		this.path = path;
		this.callback = callback;
		this.view = view;
	}
	
	@Override
	public void run() {
		final Bitmap bitmap = cache.decodeImage(path);
		if (null != bitmap) {
			// Locks on the map because several pool threads and the caller's thread can use it at
			// the same time.
			synchronized (cache.bitmapCache) {
				cache.bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
			}
		}

		// Posted even when decoding failed, so the callback must accept a null bitmap.
		cache.handler.post(new BitmapDisplayTask(this, bitmap));
	}

	final ImageCache cache;
	final String path;
	final ImageCallback callback;
	final ImageView view;
}
