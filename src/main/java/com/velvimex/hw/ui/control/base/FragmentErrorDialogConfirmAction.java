/*
 * Button action of BaseFragment's login-expired error dialog (code 200): it passes the fragment's
 * errorCallback and this error's code to the fragment's netHandler.bindItem.
 */
package com.velvimex.hw.ui.control.base;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.DoneCallback;

class FragmentErrorDialogConfirmAction implements DoneCallback
{
    final BaseFragment fragment;

    final ErrorInfo errorInfo;

    FragmentErrorDialogConfirmAction(BaseFragment f, ErrorInfo ei)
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
