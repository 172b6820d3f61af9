/*
 * Unregisters this device from push messages on the current server in the background. It then
 * passes the result and any error text to the presenter's callback through setOffWithLabel on the
 * main thread.
 */
package com.velvimex.hw.ui.control.config;

import android.os.AsyncTask;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.domain.param.UnRegisterPushParam;
import com.velvimex.hw.errormanager.ErrorInfo;

class UnregisterPushTask extends AsyncTask<Void, Void, Boolean>
{
    private String error;
    
    final ConfigPresenter owner;
    
    UnregisterPushTask(ConfigPresenter configPresenter)
    {
        super();
        owner = configPresenter;
    }
    
    protected Boolean unregisterPush(Void... params)
    {
        // The local flag is cleared before the server call, so it stays false even when the call
        // fails.
        LocalConfigBusiness.getInstance().setPushFlag(false);
        DOServer server = SessionManager.getInstance().getServer();
        UnRegisterPushParam param = new UnRegisterPushParam();
        JNIError jniError = new JNIError();
        param.deviceIdentifer = SystemUtil.getDeviceId(CustomApplication.getInstance().getApplicationContext());
        server.unregisterPush(param, jniError);
        // A nonzero code returns false with a formatted message; the callback still turns the
        // switch off either way.
        if (jniError.errorCode != 0)
        {
            error = ErrorFormatter.formatError(new ErrorInfo(jniError.errorCode, "C"));
            return false;
        }
        return true;
    }
    
    protected void onUnregisterResult(Boolean result)
    {
        super.onPostExecute(result);
        owner.callback.setOffWithLabel(result, error);
    }
    
    @Override
    protected Boolean doInBackground(Void... params)
    {
        return unregisterPush(params);
    }
    
    @Override
    protected void onPostExecute(Boolean result)
    {
        onUnregisterResult(result);
    }
}
