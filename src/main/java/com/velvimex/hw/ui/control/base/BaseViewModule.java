/*
 * Base for UI modules that keep a context and one view, and forward visibility calls to that view.
 */
package com.velvimex.hw.ui.control.base;

import android.content.Context;
import android.view.View;

public abstract class BaseViewModule
{
    private Context  context;

    private View     view;

    public BaseViewModule(Context context, View view)
    {
        this.context = context;
        this.view = view;
    }

    public Context getContext()
    {
        return context;
    }

    public void setVisibility(int visibility)
    {
        this.view.setVisibility(visibility);
    }

    public View getView()
    {
        return view;
    }

    public int getVisibility()
    {
        return view.getVisibility();
    }

    /**
     * The order matters: listeners bound in bindListeners() can use views from setupViews(), and
     * loadData() runs only after both.
     */
    public void initialize()
    {
        setupViews();
        bindListeners();
        loadData();
    }

    protected abstract void setupViews();

    protected abstract void bindListeners();

    protected abstract void loadData();
}
