/*
 * Puts a loaded bitmap into its target view, and does nothing when the bitmap is null.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.velvimex.hw.ui.control.imageManager.ImageCallback;

	class BitmapSetCallback implements ImageCallback {
		final UploadListAdapter adapter;

		BitmapSetCallback(UploadListAdapter adapter2) {
			this.adapter = adapter2;
		}

		@Override
		public void display(Bitmap bitmap, ImageView view) {
			// On null the view keeps its current image, which in a recycled list row may still
			// show an earlier record.
			if (bitmap != null) {
				view.setImageBitmap(bitmap);
			}
		}
	}
