/*
 * Receiver for the "keep_alive_receiver" broadcast, registered by BaseActivity between onStart and
 * onStop; it wraps the intent's error code in a module "C" ErrorInfo and hands it to handleError.
 */
package com.velvimex.hw.ui.control.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.errormanager.ErrorInfo;

class KeepAliveReceiver extends BroadcastReceiver
{
    
    final BaseActivity activity;
    
    KeepAliveReceiver(BaseActivity a)
    {
        super();
        activity = a;
    }
    
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // A missing extra gives 0, which handleError ignores.
        int error = intent.getIntExtra("error", 0);
        ErrorInfo errorInfo = new ErrorInfo(error, "C");
        LogUtil.error("BaseActivity", "mKeepAliveReceiver--------------：" + error);
        activity.handleError(errorInfo);
    }
}
