/*
 * Connection object that CustomApplication passes to bindService and unbindService. Its callbacks
 * only log connect and disconnect events under the CustomApplication tag; the binder passed in is
 * not kept.
 */
package com.velvimex.hw.app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.velvimex.hw.base.util.LogUtil;

/**
 * ServiceConnection implementation
 */
class ServiceConnectionImpl implements ServiceConnection {

    final CustomApplication application;

    ServiceConnectionImpl(CustomApplication application) {
        this.application = application;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.debug("CustomApplication", "onServiceConnected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.debug("CustomApplication", "onServiceDisconnected");
    }

}
