/*
 * Feeds the guide ViewPager from NewFeatureActivity. The page count comes from the activity's
 * pageCount, and each page view comes from guidePresenter. Views are added to the container when
 * the pager asks for them and removed when it drops them.
 */
package com.velvimex.hw.ui.control.config;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class NewFeaturePagerAdapter extends PagerAdapter {
    final NewFeatureActivity activity;

    NewFeaturePagerAdapter(NewFeatureActivity newFeatureActivity) {
        this.activity = newFeatureActivity;
    }

    @Override
    public int getCount() {
        return this.activity.pageCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View v = this.activity.guidePresenter.getPageView(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because every key this adapter hands out is a View.
        container.removeView((View) object);
        container.clearAnimation();
        container.destroyDrawingCache();
        System.gc();
    }
}
