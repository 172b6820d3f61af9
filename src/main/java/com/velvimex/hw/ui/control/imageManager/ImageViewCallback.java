/*
 * Forwards an image click, with its path and play-icon value, to the activity's openVideo.
 */
package com.velvimex.hw.ui.control.imageManager;

/**
 * 图片显示界面回调
 */
class ImageViewCallback implements ImageClickCallback {
    final ImageViewActivity activity;

    ImageViewCallback(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageClick(String path, int playIcon) {
        activity.openVideo(path, playIcon);
    }
}
