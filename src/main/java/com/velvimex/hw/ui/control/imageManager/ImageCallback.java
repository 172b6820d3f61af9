/*
 * Receives a loaded bitmap, possibly null after a failed decode, together with its target view.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageCallback {
	public void display(final Bitmap bitmap, final ImageView view);
}
