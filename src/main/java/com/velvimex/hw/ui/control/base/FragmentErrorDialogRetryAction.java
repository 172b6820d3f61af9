/*
 * Button action of BaseFragment's license-not-activated error dialog (code 261); it passes
 * errorCallback and the error code to the fragment's netHandler.bindItem.
 */
package com.velvimex.hw.ui.control.base;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.DoneCallback;

class FragmentErrorDialogRetryAction implements DoneCallback
{
    final BaseFragment fragment;

    final ErrorInfo errorInfo;
    
    FragmentErrorDialogRetryAction(BaseFragment f, ErrorInfo ei)
    {
        fragment = f;
        errorInfo = ei;
    }
    
    @Override
    public void onDone()
    {
        fragment.netHandler.bindItem(fragment.errorCallback, errorInfo.getErrorCode());
    }
}
