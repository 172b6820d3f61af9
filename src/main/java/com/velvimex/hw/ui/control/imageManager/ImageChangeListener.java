/*
 * Reacts to a change in the viewer's image list: the pager adapter is always told to redraw, then
 * the counter is updated, or the activity finishes when no images remain.
 */
package com.velvimex.hw.ui.control.imageManager;

import com.velvimex.hw.ui.control.callback.ProgressView;

/**
 * 图像数组发生变化后的消息触发
 */
class ImageChangeListener implements ProgressView {

    final ImageViewActivity activity;

    ImageChangeListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dismiss() {
        // The adapter is notified in both branches so the pager drops removed pages before the
        // counter is refreshed or the screen closes.
        if (!activity.images.isEmpty()) {
            activity.pagerAdapter.notifyDataSetChanged();
            activity.updateCounter();
        } else {
            activity.pagerAdapter.notifyDataSetChanged();
            activity.finish();
        }
    }
}
