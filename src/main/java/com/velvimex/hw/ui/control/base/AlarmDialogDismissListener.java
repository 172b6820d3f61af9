package com.velvimex.hw.ui.control.base;

import android.content.DialogInterface;

/**
 * This is set on every alarm dialog. activity.alarmDialog keeps its reference after dismissal.
 */
class AlarmDialogDismissListener implements DialogInterface.OnDismissListener
{
    final BaseActivity activity;
    
    AlarmDialogDismissListener(BaseActivity a)
    {
        activity = a;
    }
    
    @Override
    public void onDismiss(DialogInterface arg0)
    {
        // Nothing to do when the alarm dialog is dismissed.
    }
}
