/*
 * Reacts to the preview and login broadcasts that MyFragment registers while it is resumed.
 * Preview start and stop go straight to the presenter. Login results are forwarded as handler
 * messages only while an upload is in progress, so MyFragmentHandlerCallback handles them on the
 * handler's thread.
 */
package com.velvimex.hw.ui.control.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvimex.hw.base.util.LogUtil;

class MyFragmentReceiver extends BroadcastReceiver {
    final MyFragment fragment; // the MyFragment this MyFragmentReceiver belongs to

    MyFragmentReceiver(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("MyFragment", "onReceive:" + intent.getAction());
        if (intent.getAction().equals("com.velvimex.hw.action.ACTION_START_PREVIEW")) {
            fragment.presenter.onStop();
        }
        else if (intent.getAction().equals("com.velvimex.hw.action.ACTION_STOP_PREVIEW")) {
            fragment.presenter.onRetry();
        }
        // Preview actions also reach this check, but they match neither login branch below.
        if (!fragment.presenter.isUploading()) {
            return;
        }

        // Success becomes message 2 and failure becomes message 1, matching
        // MyFragmentHandlerCallback.
        if (intent.getAction().equals("com.velvimex.hw.action.ACTION_LOGIN_SUCCESS")) {
            fragment.handler.sendEmptyMessage(2);
        }
        else if (intent.getAction().equals("com.velvimex.hw.action.ACTION_LOGIN_FAILED")) {
            fragment.handler.sendEmptyMessage(1);
        }
    }
}
