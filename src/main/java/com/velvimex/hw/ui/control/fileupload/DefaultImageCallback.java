/*
 * Fills the view in both cases: it uses a placeholder resource when the image load yields nothing,
 * and otherwise the loaded bitmap.
 */
package com.velvimex.hw.ui.control.fileupload;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.velvimex.hw.ui.control.imageManager.ImageCallback;
import com.stareyes.hw.R;

	class DefaultImageCallback implements ImageCallback {
		final UploadListAdapter adapter;

		DefaultImageCallback(UploadListAdapter adapter2) {
			this.adapter = adapter2;
		}

		@Override
		public void display(Bitmap bitmap, ImageView view) {
			// A null bitmap puts the no-image placeholder in the view, so a recycled row never
			// keeps another record's picture.
			if (bitmap == null) {
				(view).setImageResource(R.mipmap.image_no_image_bg);
			}
			else {
				(view).setImageDrawable(new BitmapDrawable(bitmap));
			}
		}
	}
