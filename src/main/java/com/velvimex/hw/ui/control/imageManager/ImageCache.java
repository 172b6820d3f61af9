/*
 * Process-wide singleton that loads bitmaps for ImageView callbacks and keeps them in a path-keyed
 * map of soft references. Work runs either on the calling thread or on a lazily created pool of
 * five threads. Both display methods check the cache first and pass any hit straight to the
 * callback. Async work goes through FileLoadTask or ThumbnailLoadTask, which fill the cache and
 * post a display task to the handler. clearCache drops the pool and empties the map, and the next
 * async request builds a new pool.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.widget.ImageView;

import com.velvimex.hw.entity.Image.ImageType;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageCache {
	private static ImageCache instance = null;

	// SoftReference 当内存不足的时候会自动回收, map的key值是对应图片的路径
	Map<String, SoftReference<Bitmap>> bitmapCache = null;
	/**
	 * Created with no Looper argument, so it binds to the looper of the thread that first calls
	 * getInstance. Every async display task runs on that thread.
	 */
	Handler handler = null;

	private ExecutorService executor = null;

	private ImageCache() {
		bitmapCache = new HashMap<String, SoftReference<Bitmap>>();
		handler = new Handler();
	}

	public static ImageCache getInstance() {
		if (instance == null)
			instance = new ImageCache();

		return instance;
	}

	/**
	 * Returns null both when no entry exists and when the garbage collector has cleared the soft
	 * reference, so callers treat either case as a miss and decode again.
	 */
	private Bitmap getCachedBitmap(String path) {
		synchronized (bitmapCache) {
			if (bitmapCache.containsKey(path)) {
				SoftReference<Bitmap> bitmapRef = bitmapCache.get(path);
				if (null != bitmapRef) {
					return bitmapRef.get();
				}
			}
			return null;
		}
	}

	final Bitmap decodeImage(String path) {
		File f = new File(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 1 decodes at full resolution.
		options.inSampleSize = 1;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * The first pass decodes only the bounds to read the picture size. The second pass decodes a
	 * subsampled bitmap. width and height must be positive because they divide the picture
	 * dimensions.
	 */
	final Bitmap decodeSampledImage(String path, int width, int height) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// 第一次读取图片头文件，主要是为了获取长宽
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;

		final int picHeight = options.outHeight;
		final int picWidth = options.outWidth;

		final int heightSampleSize = picHeight / height;
		final int widthSampleSize = picWidth / width;
		// Takes the smaller ratio, at least 1, so the decoded bitmap stays at least as large as
		// the target on both sides. Example: a 4000x3000 picture for a 200x100 target gives ratios
		// 20 and 30, so 20. The decoder rounds this down to a power of two, 16, which yields about
		// 250x188 before cropping.
		int inSampleSize = Math.max(1, Math.min(heightSampleSize, widthSampleSize));
		options.inSampleSize = inSampleSize;

		final Bitmap src = BitmapFactory.decodeFile(path, options);
		// Scales and center-crops to exactly width by height. OPTIONS_RECYCLE_INPUT recycles src
		// once the new bitmap is made.
		final Bitmap dst = ThumbnailUtils.extractThumbnail(src, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return dst;
	}

	// 读取视频缩略图方法
	final Bitmap loadVideoThumbnail(String videoPath, int width, int height,
			int kind) {
		// kind selects the MediaStore thumbnail size. null is returned when no frame can be read.
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
		if (bitmap == null)
			return null;

		System.out.println("w" + bitmap.getWidth());
		System.out.println("h" + bitmap.getHeight());

		bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
				ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		return bitmap;
	}

	/**
	 * A cache hit or sync mode calls the callback on the calling thread. Async mode queues a
	 * ThumbnailLoadTask, and the callback later runs through the handler. In sync mode fileType is
	 * ignored and the path is always decoded as a picture.
	 */
	public void displayThumbnail(final String path, final ImageView view,
			final ImageType fileType, final int width, final int height,
			final boolean async, final ImageCallback callback) {
		final Bitmap bitmap = getCachedBitmap(path);
		if (null != bitmap) {
			callback.display(bitmap, view);
			return;
		}

		if (!async) {
			Bitmap bitmap2 = decodeSampledImage(path, width, height);
			if (null != bitmap2) {
				synchronized (bitmapCache) {
					bitmapCache.put(path, new SoftReference<Bitmap>(bitmap2));
				}
			}
			callback.display(bitmap2, view);
			return;
		}

		// Created on the first async request, and again after clearCache has set it to null.
		if (null == executor) {
			executor = Executors.newFixedThreadPool(5);
		}
		executor.submit(new ThumbnailLoadTask(this, fileType, path, width,
				height, callback, view));
	}

	/**
	 * Same flow as displayThumbnail but decodes at full size. Both methods share one cache keyed
	 * only by path, so a path already loaded as a thumbnail returns that sampled bitmap here.
	 */
	public void displayImage(final String path, final ImageView view,
			final boolean async, final ImageCallback callback) {
		final Bitmap bitmap = getCachedBitmap(path);
		if (null != bitmap) {
			callback.display(bitmap, view);
			return;
		}
		
		if (!async) {
			Bitmap bitmap2 = decodeImage(path);
			if (null != bitmap2) {
				synchronized (bitmapCache) {
					bitmapCache.put(path, new SoftReference<Bitmap>(bitmap2));
				}
			}
			callback.display(bitmap2, view);
			return;
		}
		
		if (null == executor) {
			executor = Executors.newFixedThreadPool(5);
		}
		executor.submit(new FileLoadTask(this, path, callback, view));
	}

	public void clearCache() {
		if (executor != null) {
			if (!executor.isShutdown()) {
				// shutdown refuses new submissions but lets tasks already queued run to
				// completion.
				executor.shutdown();
			}
			executor = null;
		}
		bitmapCache.clear();
	}

}
