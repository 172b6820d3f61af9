/*
 * Turns a broken keep-alive reported through KeepAliveCB into an app-wide broadcast. The broadcast
 * has the action keep_alive_receiver and carries the error code under the extra error, and it is
 * sent through the application singleton.
 */
package com.velvimex.hw.app;

import android.content.Intent;

import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.KeepAliveCB;

public class KeepAliveListener extends KeepAliveCB {

    final SessionManager sessionManager;

    public KeepAliveListener(SessionManager sessionManager) {
        super();
        this.sessionManager = sessionManager;
    }

    @Override
    public void keepAliveBrokenCallBack(DOServer vo, int errorCode) {
        Intent intent = new Intent();
        intent.setAction("keep_alive_receiver");
        intent.putExtra("error", errorCode);
        CustomApplication.getInstance().sendBroadcast(intent);
    }

}
