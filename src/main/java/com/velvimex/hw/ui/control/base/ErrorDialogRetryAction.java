/*
 * Button action of BaseActivity's license-not-activated error dialog (code 261); like the confirm
 * action, it passes errorCallback and the error code to netHandler.bindItem.
 */
package com.velvimex.hw.ui.control.base;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.DoneCallback;

class ErrorDialogRetryAction implements DoneCallback
{
    final BaseActivity activity;
    
    final ErrorInfo errorInfo;
    
    ErrorDialogRetryAction(BaseActivity a, ErrorInfo ei)
    {
        activity = a;
        errorInfo = ei;
    }
    
    @Override
    public void onDone()
    {
        activity.netHandler.bindItem(activity.errorCallback, errorInfo.getErrorCode());
    }
}
