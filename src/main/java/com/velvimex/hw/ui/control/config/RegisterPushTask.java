/*
 * Registers the device for push messages in the background. It gets a registration token from
 * PushUtil and sends it to the current server with the app type, the device id and device type 1.
 * On success it stores the push flag as true. The result and any error text go back to the
 * presenter's callback through setOnWithLabel on the main thread.
 */
package com.velvimex.hw.ui.control.config;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PushUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.domain.param.RegisterPushParam;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.stareyes.hw.R;

class RegisterPushTask extends AsyncTask<Void, Void, Boolean>
{
    /**
     * Stays null on success; only a failure path sets it.
     */
    private String error;
    
    final ConfigPresenter owner;
    
    RegisterPushTask(ConfigPresenter configPresenter)
    {
        super();
        owner = configPresenter;
    }
    
    protected Boolean registerPush(Void... params)
    {
        PushUtil.registerGcm();
        String registerId = PushUtil.getRegistrationId();
        // The registration token itself is not logged.
        LogUtil.error("GCM","**********************************registerId received = "+!TextUtils.isEmpty(registerId));
        // No token means failure with a fixed message, and the server is never called.
        if (TextUtils.isEmpty(registerId))
        {
            error = CustomApplication.getInstance().getString(R.string.kOpenAlarmPushFaild);
            return false;
        }
        DOServer server = SessionManager.getInstance().getServer();
        RegisterPushParam param = new RegisterPushParam();
        JNIError jniError = new JNIError();
        // The app type is chosen by server type: 0 gives the first string and any other value
        // gives the second.
        param.appType = server.getServerType() == 0 ? "5260" : "ivms5260";
        param.deviceIdentifer = SystemUtil.getDeviceId(CustomApplication.getInstance().getApplicationContext());
        param.tokenID = registerId;
        param.deviceType = 1;
        server.registerPush(param, jniError);
        // Any nonzero code means failure, and ErrorFormatter turns it into the message, tagged the
        // same way as in UnregisterPushTask.
        if (jniError.errorCode != 0)
        {
            error = ErrorFormatter.formatError(new ErrorInfo(jniError.errorCode, "C"));
            return false;
        }
        // The flag is stored only after the server accepts the registration.
        LocalConfigBusiness.getInstance().setPushFlag(true);
        return true;
    }
    
    protected void onRegisterResult(Boolean result)
    {
        super.onPostExecute(result);
        owner.callback.setOnWithLabel(result, error);
    }
    
    @Override
    protected Boolean doInBackground(Void... params)
    {
        return registerPush(params);
    }
    
    @Override
    protected void onPostExecute(Boolean result)
    {
        onRegisterResult(result);
    }
}
