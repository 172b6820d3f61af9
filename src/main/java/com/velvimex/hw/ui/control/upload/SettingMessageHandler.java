/*
 * Runs the settings activity's handler messages on the handler's thread: what 1 toggles
 * auto-upload, what 2 toggles allow-upload, and other codes are ignored.
 */
package com.velvimex.hw.ui.control.upload;

import android.os.Handler;
import android.os.Message;

class SettingMessageHandler implements Handler.Callback {
    final VideoUploadSettingActivity activity;

    SettingMessageHandler(VideoUploadSettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 1:
                activity.toggleAutoUpload();
                break;
            case 2:
                activity.toggleAllowUpload();
                break;
        }
        // Returning false lets the Handler still run its own handleMessage after this callback.
        return false;
    }
}
