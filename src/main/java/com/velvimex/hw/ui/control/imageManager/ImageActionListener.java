/*
 * Deletes the image the viewer currently shows once a confirmation completes, passing the entry at
 * the activity's currentIndex to its share controller.
 */
package com.velvimex.hw.ui.control.imageManager;

import com.velvimex.hw.entity.Image;
import com.velvimex.hw.ui.component.DoneCallback;

/**
 * 图像行为监听器
 */
class ImageActionListener implements DoneCallback {
    final ImageViewActivity activity;

    ImageActionListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // currentIndex must be a valid index into images at this point, or the list lookup throws
        // before anything is deleted.
        Image image = (Image) activity.images.get(activity.currentIndex);
        activity.shareController.deleteImage(image);
    }
}
