/*
 * Declares one callback receiving a group index, a position within that group and an ImageView.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.widget.ImageView;

public abstract interface ThumbnailSelectionCallback
{
	public abstract void onThumbnailSelected(int paramInt1, int paramInt2, ImageView paramImageView);
}
