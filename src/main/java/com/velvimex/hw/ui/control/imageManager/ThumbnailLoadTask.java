/*
 * Background job queued by ImageCache.displayThumbnail that builds a width-by-height thumbnail for
 * one path and returns it on the handler's thread. PICTURE types go through sampled decoding and
 * PictureDisplayTask. Every other ImageType is treated as a video: its frame is cropped and sent
 * through VideoDisplayTask. In both branches a non-null result is cached under the path before
 * posting.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.velvimex.hw.entity.Image.ImageType;

import java.lang.ref.SoftReference;

class ThumbnailLoadTask implements Runnable {
	ThumbnailLoadTask(final ImageCache cache, final ImageType type,
			final String path, final int width, final int height,
			final ImageCallback callback, final ImageView view) {
		this.cache = cache;
		this.type = type;
		this.path = path;
		this.width = width;
		this.height = height;
		this.callback = callback;
		this.view = view;
	}
	
	@Override
	public void run() {
		if (type == ImageType.PICTURE) {
			final Bitmap bitmap = cache.decodeSampledImage(path, width, height);
			if (null != bitmap) {
				synchronized (cache.bitmapCache) {
					cache.bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
				}
			}
			
			// Posted even when the bitmap is null, so the callback also sees failures.
			cache.handler.post(new PictureDisplayTask(this, bitmap));
		}
		else {
			// MICRO_KIND requests MediaStore's smallest video thumbnail, which is then cropped to
			// width by height.
			final Bitmap bitmap = cache.loadVideoThumbnail(path, width, height,
					MediaStore.Video.Thumbnails.MICRO_KIND);
			if (null != bitmap) {
				synchronized(cache.bitmapCache) {
					cache.bitmapCache.put(path, new SoftReference<Bitmap>(bitmap));
				}
			}
			
			cache.handler.post(new VideoDisplayTask(this, bitmap));
		}
	}
	
	final ImageCache cache;
	final ImageType type;
	final String path;
	final int width;
	final int height;
	final ImageCallback callback;
	final ImageView view;
}
