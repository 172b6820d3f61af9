/*
 * Handles the confirm button on the data statistics screen by calling stop() and then start() on
 * the activity's shared statisticsPresenter.
 */
package com.velvimex.hw.ui.control.config;

import com.velvimex.hw.ui.component.DoneCallback;

class ClearDataConfirmAction implements DoneCallback
{
    final DataStatisticsActivity activity;
    
    ClearDataConfirmAction(DataStatisticsActivity currentActivity)
    {
        activity = currentActivity;
    }
    
    @Override
    public void onDone()
    {
        activity.statisticsPresenter.stop();
        activity.statisticsPresenter.start();
    }
}
