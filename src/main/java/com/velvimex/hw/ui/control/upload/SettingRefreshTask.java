/*
 * Posts what 1 to the settings control's handler when the one-shot 10-second timer from startTimer
 * fires, which moves the reaction off the timer thread.
 */
package com.velvimex.hw.ui.control.upload;

import java.util.TimerTask;

class SettingRefreshTask extends TimerTask {
    final VideoUploadSettingControl control;

    SettingRefreshTask(VideoUploadSettingControl settingControl) {
        control = settingControl;
    }

    @Override
    public void run() {
        control.handler.sendEmptyMessage(1);
    }
}
