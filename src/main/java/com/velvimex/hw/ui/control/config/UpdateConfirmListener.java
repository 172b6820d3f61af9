/*
 * Dialog button handler that sets the stored cancel flag, which keeps later checks from showing
 * the dialog, and then opens the store page through the task's owner, CheckUpdateControl.
 */
package com.velvimex.hw.ui.control.config;

import android.content.DialogInterface;

import com.velvimex.hw.business.data.LocalConfigBusiness;

class UpdateConfirmListener implements DialogInterface.OnClickListener
{
    final CheckUpdateTask task;
    
    UpdateConfirmListener(CheckUpdateTask currentTask)
    {
        task = currentTask;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        LocalConfigBusiness.getInstance().setUpdateCancel(true);
        task.owner.openMarketPage();
    }
}
