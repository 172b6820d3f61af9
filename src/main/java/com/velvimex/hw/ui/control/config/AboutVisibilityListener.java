/*
 * Maps the mode flag onto AboutActivity's two check-update views: true hides both with GONE and
 * false shows both. It writes the activity's package-private fields directly.
 */
package com.velvimex.hw.ui.control.config;

import android.view.View;

import com.velvimex.hw.ui.control.callback.ModeChangeListener;

class AboutVisibilityListener implements ModeChangeListener
{
    final AboutActivity activity;
    
    AboutVisibilityListener(AboutActivity currentActivity)
    {
        activity = currentActivity;
    }
    
    @Override
    public void onModeChanged(boolean connected)
    {
        // Both views always get the same visibility.
        if (connected)
        {
            activity.checkUpdateLayout.setVisibility(View.GONE);
            activity.checkUpdateAddition.setVisibility(View.GONE);
        }
        else
        {
            activity.checkUpdateLayout.setVisibility(View.VISIBLE);
            activity.checkUpdateAddition.setVisibility(View.VISIBLE);
        }
    }
}
