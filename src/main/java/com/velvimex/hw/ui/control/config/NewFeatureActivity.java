/*
 * Shows a feature tour in a ViewPager with a page indicator fixed at pageCount items.
 * NewFeaturePageManager, built on this activity, gets one NewFeatureFinishClickListener for both
 * its start and skip actions. A NewFeaturePageChangeListener follows page changes.
 * fromLoadingActivity records the IS_FROM_LOADING_ACTIVITY extra, and the back button simply
 * finishes the activity.
 */
package com.velvimex.hw.ui.control.config;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velvimex.hw.ui.component.PageIndicatorsView;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.config.pages.NewFeaturePageManager;
import com.stareyes.hw.R;

public class NewFeatureActivity extends BaseActivity
{
    private String              logTag = "NewFeatureActivity";

    private ViewPager           featurePager;

    PageIndicatorsView          pageIndicators;

    /**
     * The indicator count comes from this field, not from the adapter.
     */
    int                         pageCount = 4;

    private View.OnClickListener pageChangeListener;

    boolean                     fromLoadingActivity = false;

    NewFeaturePageManager       guidePresenter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.new_feature_layout;
    }

    @Override
    protected void initViews()
    {
        featurePager = (ViewPager) findViewById(R.id.new_feature_pager);

        guidePresenter = new NewFeaturePageManager(this);

        PagerAdapter adapter = new NewFeaturePagerAdapter(this);
        featurePager.setAdapter(adapter);

        pageIndicators = (PageIndicatorsView) findViewById(R.id.new_feature_page_indicator);
        pageIndicators.setItemCount(pageCount);
        pageIndicators.setItemDrawablelayout(R.drawable.page_indicators_new_feature_selector);
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        if (null != intent)
        {
            // Stays false when the intent is null or the extra is missing.
            fromLoadingActivity = intent.getBooleanExtra("IS_FROM_LOADING_ACTIVITY", false);
        }
    }

    @Override
    protected void initListeners()
    {
        pageChangeListener = new NewFeatureFinishClickListener(this);
        guidePresenter.setStartListener(pageChangeListener);
        guidePresenter.setSkipListener(pageChangeListener);

        featurePager.setOnPageChangeListener(new NewFeaturePageChangeListener(this));
    }

    @Override
    public void onBackPressed()
    {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // release() runs after super.onDestroy(), and the field is then nulled.
        guidePresenter.release();
        guidePresenter = null;

        System.gc();
    }
}
