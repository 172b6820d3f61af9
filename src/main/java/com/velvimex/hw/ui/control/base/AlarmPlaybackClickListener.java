/*
 * Click handler for the alarm dialog's playback button: it opens playback for the alarm's cameras
 * at the alarm's creation time in milliseconds, then dismisses the activity's alarm dialog if one
 * is set.
 */
package com.velvimex.hw.ui.control.base;

import android.view.View;

import com.velvimex.hw.ui.model.IUIAlarm;

import java.util.List;

class AlarmPlaybackClickListener implements View.OnClickListener
{
    final BaseActivity activity;
    
    final List alist;
    
    final IUIAlarm alarmInfo;
    
    AlarmPlaybackClickListener(BaseActivity a, List l, IUIAlarm alarm)
    {
        activity = a;
        alist = l;
        alarmInfo = alarm;
    }
    
    @Override
    public void onClick(View view)
    {
        activity.openPlayback(alist, alarmInfo.getCreateTime().getTimeInMillis());
        if (activity.alarmDialog != null)
        {
            activity.alarmDialog.dismiss();
        }
    }
}
