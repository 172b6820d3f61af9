/*
 * Builds all four guide pages up front from four inflated layouts and maps pager indices 0 to 3
 * onto them as first, second, third and start. Callers get views through getPageView and trigger a
 * page's show hook through showPage. Skip listeners go to the three content pages and the start
 * listener goes to the last page. Every page exists before any listener is set, because the
 * constructor creates them all.
 */
package com.velvimex.hw.ui.control.config.pages;

import android.view.LayoutInflater;
import android.view.View;

import com.velvimex.hw.ui.control.base.BaseActivity;
import com.stareyes.hw.R;

public class NewFeaturePageManager {
    private BaseActivity activity;
    private NewFeatureFirstPage firstPage;
    private NewFeatureSecondPage secondPage;
    private NewFeatureStartPage startPage;
    private NewFeatureThirdPage thirdPage;

    public NewFeaturePageManager(BaseActivity baseActivity) {
        this.activity = baseActivity;
        LayoutInflater itemInflater = this.activity.getLayoutInflater();
        // Each layout is inflated with a null parent, so it is not attached here; the pager
        // adapter adds it to its container later.
        View one = itemInflater.inflate(R.layout.new_feature_page_content_layout1, null);
        View two = itemInflater.inflate(R.layout.new_feature_page_content_layout2, null);
        View three = itemInflater.inflate(R.layout.new_feature_page_content_layout3, null);
        View four = itemInflater.inflate(R.layout.new_feature_page_content_layout4, null);
        this.firstPage = NewFeatureFirstPage.create(this.activity, one);
        this.secondPage = NewFeatureSecondPage.create(this.activity, two);
        this.thirdPage = NewFeatureThirdPage.create(this.activity, three);
        this.startPage = NewFeatureStartPage.create(this.activity, four);
    }

    public View getPageView(int index) {
        View v = null;
        // Returns null for any index outside 0 to 3. Only index 0 also calls show here; the other
        // pages are shown only through showPage.
        switch (index) {
            case 0:
                v = this.firstPage.getView();
                this.firstPage.show();
                break;
            case 1:
                v = this.secondPage.getView();
                break;
            case 2:
                v = this.thirdPage.getView();
                break;
            case 3:
                v = this.startPage.getView();
                break;
        }
        return v;
    }

    public void showPage(int index) {
        switch (index) {
            case 0:
                this.firstPage.show();
                return;
            case 1:
                this.secondPage.show();
                return;
            case 2:
                this.thirdPage.show();
                return;
            case 3:
                this.startPage.show();
                return;
            default:
                return;
        }
    }

    /**
     * The start page has a button instead of a skip view, so it gets its listener through
     * setStartListener.
     */
    public void setSkipListener(View.OnClickListener listener) {
        this.firstPage.setSkipListener(listener);
        this.secondPage.setSkipListener(listener);
        this.thirdPage.setSkipListener(listener);
    }

    public void setStartListener(View.OnClickListener listener) {
        this.startPage.setStartListener(listener);
    }

    /**
     * Call this last: afterwards getPageView, showPage and setSkipListener hit null references for
     * indices 0 to 2.
     */
    public void release() {
        this.firstPage.release();
        this.secondPage.release();
        this.thirdPage.release();
        this.startPage.release();
        this.firstPage = null;
        this.secondPage = null;
        this.thirdPage = null;
    }
}
