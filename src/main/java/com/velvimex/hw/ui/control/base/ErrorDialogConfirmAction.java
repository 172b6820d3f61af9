/*
 * Button action of BaseActivity's login-expired error dialog (code 200): it hands the activity's
 * errorCallback and this ErrorInfo's code to the activity's netHandler.bindItem.
 */
package com.velvimex.hw.ui.control.base;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.DoneCallback;

class ErrorDialogConfirmAction implements DoneCallback
{
    final BaseActivity activity;
    
    final ErrorInfo errorInfo;
    
    ErrorDialogConfirmAction(BaseActivity a, ErrorInfo ei)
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
