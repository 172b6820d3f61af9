/*
 * Runs when the logout dialog's OK is done. It starts the presenter's background logout task, then
 * opens LoginActivity with no extras.
 */
package com.velvimex.hw.ui.control.account;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.DoneCallback;
import com.velvimex.hw.ui.control.login.LoginActivity;

class LogoutConfirmListener implements DoneCallback {

    final AccountActivity activity;

    LogoutConfirmListener(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.presenter.onStop();
        SystemUtil.startActivityWithExtras(activity, LoginActivity.class, null);
    }
}
