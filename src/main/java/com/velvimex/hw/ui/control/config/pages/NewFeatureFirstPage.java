/*
 * First guide page. It wraps an inflated layout and looks up its skip text view so that a click
 * listener can be attached from outside. Loading, listener binding, show and release do nothing
 * here.
 */
package com.velvimex.hw.ui.control.config.pages;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.stareyes.hw.R;

public class NewFeatureFirstPage extends NewFeaturePage {
    private TextView skipView;

    private NewFeatureFirstPage(Context context, View content) {
        super(context, content);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupViews() {
        // This is the only place skipView is assigned; setSkipListener dereferences null if it has
        // not run.
        this.skipView = (TextView) getView().findViewById(R.id.newfeature_skip_tv);
    }

    @Override
    protected void bindListeners() {
    }

    public void show() {
    }

    public void release() {
    }

    public void setSkipListener(View.OnClickListener listener) {
        this.skipView.setOnClickListener(listener);
    }

    /**
     * The constructor is private, so this factory is the only way to build the page, and it calls
     * initialize before returning it.
     */
    public static NewFeatureFirstPage create(Context context, View content) {
        NewFeatureFirstPage ret = new NewFeatureFirstPage(context, content);
        ret.initialize();
        return ret;
    }
}
