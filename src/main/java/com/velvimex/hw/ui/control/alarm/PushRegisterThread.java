/*
 * Runs push registration on its own thread. It registers with GCM and reads the registration id.
 * If an id was obtained, it sends it with the device id to the current server. The local message
 * switch state ends on only when an id was obtained and the server reported error code 0;
 * otherwise it ends off.
 */
package com.velvimex.hw.ui.control.alarm;

import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PushUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.domain.param.RegisterPushParam;

class PushRegisterThread extends Thread {

    final PushRegistrationManager manager;

    PushRegisterThread(PushRegistrationManager pushRegistrationManager) {
        this.manager = pushRegistrationManager;
    }

    @Override
    public void run() {
        // GCM注册
        PushUtil.registerGcm();
        String s = PushUtil.getRegistrationId();
        // Only whether an id was obtained is logged, not the id itself.
        LogUtil.error("GCM", "**********************************registerId obtained = " + !TextUtils.isEmpty(s));
        if (!TextUtils.isEmpty(s)) {
            DOServer server = SessionManager.getInstance().getServer();
            RegisterPushParam param = new RegisterPushParam();
            JNIError error = new JNIError();
            // Server type 0 gets one app type and every other type gets the other.
            if (server.getServerType() == 0) {
                param.appType = "5260";
            } else {
                param.appType = "ivms5260";
            }
            param.deviceIdentifer = SystemUtil.getDeviceId(CustomApplication.getInstance().getApplicationContext());
            param.tokenID = s;
            param.deviceType = 1;
            // registerPush runs on this thread, so waiting on the server blocks only this thread.
            server.registerPush(param, error);
            if (error.errorCode != 0) {
                LocalConfigBusiness.getInstance().setMessageSwitchState(false);
            } else {
                LocalConfigBusiness.getInstance().setMessageSwitchState(true);
            }
        } else {
            LocalConfigBusiness.getInstance().setMessageSwitchState(false);
        }

    }
}
