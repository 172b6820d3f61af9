/*
 * Completion callback for a clear-all action: it refreshes the controller, resets the activity's
 * groups, selections and title, and then leaves edit mode.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.View;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.DoneCallback;
import com.velvimex.hw.ui.control.entity.ImageGroup;

import java.util.Iterator;

class ClearAllListener implements DoneCallback {
	ClearAllListener(final ImageManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDone() {
		activity.controller.refresh();
		activity.setButtonsEnabled(false);

		// Prunes groups with an empty image list in place through the iterator, so removal does
		// not throw ConcurrentModificationException. The adapter is notified once, after the loop.
		final Iterator<ImageGroup> it = activity.groupAdapter.getGroups().iterator();
		while (it.hasNext()) {
			final ImageGroup group = it.next();
			if (SystemUtil.isListEmpty(group.getImages())) {
				it.remove();
			}
		}
		activity.groupAdapter.notifyDataSetChanged();
		activity.shareImages.clear();

		// imageAdapter is assigned only when ImageListListener.showImages runs, so it can still be
		// null here.
		if (activity.imageAdapter != null) {
			activity.imageAdapter.deselectAll();
		}

		activity.updateTitle(true, 0);

		if (activity.imageGroups.isEmpty()) {
			activity.noImagesText.setVisibility(View.VISIBLE);
		}

		activity.leftButton.setVisibility(View.VISIBLE);
		activity.toggleEditMode();
	}
	
	final ImageManagerActivity activity;
}
