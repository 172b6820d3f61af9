package com.velvimex.hw.ui.control.config.pages;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.stareyes.hw.R;

/**
 * Last guide page. It only looks up its start button; show and release do nothing.
 */
public class NewFeatureStartPage extends NewFeaturePage {
    private Button startButton;

    private NewFeatureStartPage(Context context, View content) {
        super(context, content);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void setupViews() {
        this.startButton = (Button) getView().findViewById(R.id.newfeature_start_button);
    }

    @Override
    protected void bindListeners() {
    }

    public void show() {
    }

    public void release() {
    }

    public void setStartListener(View.OnClickListener listener) {
        // startButton is set only in setupViews. It is null, and this throws, if that has not run
        // or the layout lacks newfeature_start_button.
        this.startButton.setOnClickListener(listener);
    }

    /**
     * The constructor is private, so every instance has had initialize() called before it is
     * returned.
     */
    public static NewFeatureStartPage create(Context context, View content) {
        NewFeatureStartPage ret = new NewFeatureStartPage(context, content);
        ret.initialize();
        return ret;
    }
}
