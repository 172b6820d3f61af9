/*
 * Abstract parent shared by the four guide pages; it only passes the context and content view up
 * to BaseViewModule.
 */
package com.velvimex.hw.ui.control.config.pages;

import android.content.Context;
import android.view.View;

import com.velvimex.hw.ui.control.base.BaseViewModule;

public abstract class NewFeaturePage extends BaseViewModule {
    public NewFeaturePage(Context context, View content) {
        super(context, content);
    }
}
