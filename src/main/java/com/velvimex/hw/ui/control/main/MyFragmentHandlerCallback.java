/*
 * Turns handler messages with what values 1 to 5 into presenter calls for login failure, login
 * success, upload start, upload finish and upload time-out, logging each one first.
 */
package com.velvimex.hw.ui.control.main;

import android.os.Handler;
import android.os.Message;

import com.velvimex.hw.base.util.LogUtil;

class MyFragmentHandlerCallback implements Handler.Callback {
    final MyFragment fragment; // the MyFragment this MyFragmentHandlerCallback belongs to

    MyFragmentHandlerCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Other what values are ignored. Example: a message with what 2 is logged and then calls
        // onLoginSuccess.
        switch (msg.what) {
        case 1:
            LogUtil.debug("MyFragment", "注册VAG失败");
            fragment.presenter.onLoginFailed();
            break;
        case 2:
            LogUtil.debug("MyFragment", "注册VAG成功");
            fragment.presenter.onLoginSuccess();
            break;
        case 3:
            LogUtil.debug("MyFragment", "主动视频报警报文接收成功");
            fragment.presenter.onUploadStarted();
            break;
        case 4:
            LogUtil.debug("MyFragment", "主动视频报警报文接收失败");
            fragment.presenter.onUploadFinished();
            break;
        case 5:
            LogUtil.debug("MyFragment", "主动视频报警超时");
            fragment.presenter.onUploadTimedOut();
            break;
        }
        // Returning false passes the message on to the Handler's own handleMessage as well, which
        // does nothing on a plain Handler.
        return false;
    }
}
