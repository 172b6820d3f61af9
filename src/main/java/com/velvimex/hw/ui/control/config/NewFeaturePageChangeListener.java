/*
 * Keeps NewFeatureActivity in step with its pager: on each selection it asks guidePresenter to
 * show that page, moves the indicator, and hides the indicator on the last page.
 */
package com.velvimex.hw.ui.control.config;

import android.support.v4.view.ViewPager;

class NewFeaturePageChangeListener implements ViewPager.OnPageChangeListener {
    final NewFeatureActivity activity;

    NewFeaturePageChangeListener(NewFeatureActivity newFeatureActivity) {
        this.activity = newFeatureActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.guidePresenter.showPage(position);
        this.activity.pageIndicators.setSelectIndex(position);
        // Index 3 maps to the start page in NewFeaturePageManager. Here 8 is View.GONE and 0 is
        // View.VISIBLE, so going 3 then 2 makes the dots visible again.
        if (position == 3) {
            this.activity.pageIndicators.setVisibility(8);
        } else {
            this.activity.pageIndicators.setVisibility(0);
        }
    }
}
