/*
 * Click handler for the alarm dialog's live button: it opens live view for the alarm's cameras
 * through BaseActivity, then dismisses the activity's alarm dialog if one is set.
 */
package com.velvimex.hw.ui.control.base;

import android.view.View;

import java.util.List;

class AlarmListDialogClickListener implements View.OnClickListener
{
    final BaseActivity activity;
    
    final List alist;
    
    AlarmListDialogClickListener(BaseActivity a, List l)
    {
        activity = a;
        alist = l;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.openLiveView(alist);
        if (activity.alarmDialog != null)
        {
            activity.alarmDialog.dismiss();
        }
    }
}
