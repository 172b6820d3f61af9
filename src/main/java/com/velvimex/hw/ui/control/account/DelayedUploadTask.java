package com.velvimex.hw.ui.control.account;

import com.velvimex.hw.ui.control.upload.VagInteractionControl;

import java.util.TimerTask;

/**
 * One-shot timer job that runs the gateway keep-alive task (onFinish) on the Timer's thread.
 */
class DelayedUploadTask extends TimerTask {

    final LogoutTask task;

    DelayedUploadTask(LogoutTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        VagInteractionControl.getInstance().onFinish();

    }

}
