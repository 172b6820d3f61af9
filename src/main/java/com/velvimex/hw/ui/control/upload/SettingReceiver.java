/*
 * Turns login result broadcasts into messages on VideoUploadSettingActivity's handler, so the
 * reaction runs on that handler's thread rather than inside onReceive. Login success posts what 2
 * and login failure posts what 1.
 */
package com.velvimex.hw.ui.control.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvimex.hw.base.util.LogUtil;

class SettingReceiver extends BroadcastReceiver {
    final VideoUploadSettingActivity activity;

    SettingReceiver(VideoUploadSettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.velvimex.hw.action.ACTION_LOGIN_SUCCESS")) {
            LogUtil.debug("VideoUploadSettingActivity", "收到注册成功广播");
            activity.handler.sendEmptyMessage(2);
        } else if (intent.getAction().equals("com.velvimex.hw.action.ACTION_LOGIN_FAILED")) {
            // Any other action is ignored.
            activity.handler.sendEmptyMessage(1);
        }
    }
}
