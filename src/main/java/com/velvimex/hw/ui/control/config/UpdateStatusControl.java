/*
 * Reads the stored latest-version flag from LocalConfigBusiness each time run() is called and
 * passes it to the ModeChangeListener; in AboutActivity, a true value hides the check-update rows.
 */
package com.velvimex.hw.ui.control.config;

import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.ModeChangeListener;
import com.velvimex.hw.ui.control.callback.RunnableTask;

public class UpdateStatusControl extends AbstractEmptyBase implements RunnableTask
{
    private ModeChangeListener callback;
    
    public UpdateStatusControl(ModeChangeListener currentActivity)
    {
        callback = currentActivity;
    }
    
    @Override
    public void run()
    {
        callback.onModeChanged(LocalConfigBusiness.getInstance().isLatestVersion());
    }
}
