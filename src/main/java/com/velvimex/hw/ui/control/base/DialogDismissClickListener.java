/*
 * Cancel-button handler for the alarm dialog: it dismisses BaseActivity's current alarm dialog,
 * and does nothing when none is set.
 */
package com.velvimex.hw.ui.control.base;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener
{
    
    final BaseActivity activity;
    
    DialogDismissClickListener(BaseActivity a)
    {
        activity = a;
    }
    
    @Override
    public void onClick(View view)
    {
        if (activity.alarmDialog != null)
        {
            activity.alarmDialog.dismiss();
        }
    }
    
}
