/*
 * Dialog button handler that sets the stored cancel flag, so CheckUpdateTask stops offering the
 * update dialog until AboutActivity clears the flag.
 */
package com.velvimex.hw.ui.control.config;

import android.content.DialogInterface;

import com.velvimex.hw.business.data.LocalConfigBusiness;

class UpdateCancelListener implements DialogInterface.OnClickListener
{
    final CheckUpdateTask task;
    
    UpdateCancelListener(CheckUpdateTask currentTask)
    {
        task = currentTask;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        LocalConfigBusiness.getInstance().setUpdateCancel(true);
    }
}
