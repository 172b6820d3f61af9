/*
 * Thumbnail selection callback that passes the group position, child position and tapped view
 * unchanged to the activity's handleImageClick.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.widget.ImageView;

class ImageItemListener implements ThumbnailSelectionCallback {
	ImageItemListener(final ImageManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onThumbnailSelected(final int groupPos, final int childPos,
			final ImageView thumbnail) {
		activity.handleImageClick(groupPos, childPos, thumbnail);
	}
	
	final ImageManagerActivity activity;
}
