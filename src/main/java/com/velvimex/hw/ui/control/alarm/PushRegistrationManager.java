/*
 * Starts a new PushRegisterThread on each registerPush call. The constructor stores whether the
 * device supports GCM.
 */
package com.velvimex.hw.ui.control.alarm;

import android.content.Context;

import com.velvimex.hw.base.util.PushUtil;

/**
 * 负责告警推送注册
 */
public class PushRegistrationManager {
    private boolean registered = false;

    private Context context;

    public PushRegistrationManager(Context context) {
        this.context = context;
        registered = PushUtil.checkGcmSupport(context);
    }

    public void registerPush(String regid) {

        // The thread reads its own registration id from PushUtil instead of receiving regid.
        PushRegisterThread pushRegisterThread = new PushRegisterThread(this);
        pushRegisterThread.start();
    }

}
