/*
 * Tracks paging in the image viewer: it keeps the activity's pageScrolling flag, which
 * ImageTouchListener reads to hold back gestures, and on a page change it moves currentIndex,
 * updates the counter and resets the view of the page just left.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.support.v4.view.ViewPager;

/**
 * 用于监听界面是否翻页
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {


    final ImageViewActivity activity;

    PageChangeListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only dragging sets the flag; settling and idle both clear it, so detectors are blocked
        // only while a finger moves the pager.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            activity.pageScrolling = true;
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            activity.pageScrolling = false;
        } else {
            activity.pageScrolling = false;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int page) {
        // The old view is fetched before currentIndex changes, otherwise the lookup would return
        // the newly selected page.
        ImageViewTouch oldImage = activity.pagerAdapter.getTouchView(activity.currentIndex);
        activity.currentIndex = page;
        activity.updateCounter();

        if (oldImage != null) {
            // The page left behind is given its own bitmap again through setImageBitmapResetBase
            // with true; the adapter may return null for it, which is skipped.
            oldImage.setImageBitmapResetBase(oldImage.bitmapState.getBitmap(), true);
        }
    }
}
