/*
 * Implements ImageListView by writing results into the activity's fields and views. showImages
 * builds a new ImageSelectAdapter for the grid, reapplies any selection saved in lastImages and
 * attaches a listener that updates the count. showImagesWithSelection replaces the group list in
 * place and appends the selections to shareImages. When reloadList is set, it also refreshes the
 * list and expands every group.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.view.View;

import com.velvimex.hw.entity.Image;
import com.velvimex.hw.ui.control.callback.ImageListView;
import com.velvimex.hw.ui.control.entity.ImageGroup;

import java.util.ArrayList;
import java.util.List;

class ImageListListener implements ImageListView {
	ImageListListener(final ImageManagerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void showImages(final List<Image> images) {
		if (images.size() > 0) {
			activity.noImagesText.setVisibility(View.GONE);
		}
		else {
			activity.noImagesText.setVisibility(View.VISIBLE);
		}

		activity.imageAdapter = new ImageSelectAdapter(activity, images);
		activity.gridView.setAdapter(activity.imageAdapter);

		if (null != activity.lastImages && activity.lastImages.size() > 0) {
			activity.imageAdapter.selectImages(activity.lastImages);
			// Cleared after use so the saved selection is applied to this adapter only, not again
			// on a later load.
			activity.lastImages.clear();
		}

		activity.imageAdapter.setSelectionListener(new RefreshListener(this));
	}

	@Override
	public void showImagesWithSelection(boolean reloadList,
			ArrayList<ImageGroup> groups, List<Image> selections) {

		activity.selectedImages = selections;
		// addAll appends, so shareImages keeps growing across calls until something like
		// ClearAllListener clears it.
		activity.shareImages.addAll(activity.selectedImages);
		activity.imageGroups.clear();
		activity.imageGroups.addAll(groups);

		if (reloadList) {
			if (activity.imageGroups.isEmpty()) {
				activity.noImagesText.setVisibility(View.VISIBLE);
			} else {
				activity.noImagesText.setVisibility(View.INVISIBLE);
			}

			activity.groupAdapter.notifyDataSetChanged();
			// 展开group列表
			for (int i = 0; i < activity.groupAdapter.getGroupCount(); i++) {
				activity.listView.expandGroup(i);
			}
		}
		else {
			// Without a reload the empty-state text is shown regardless of the groups just stored.
			activity.noImagesText.setVisibility(View.VISIBLE);
		}
	}
	
	final ImageManagerActivity activity;
}
