/*
 * Maps the device-number dialog's buttons to the settings presenter: button 1 calls onCancel,
 * button 2 calls onConfirm, and any other value does nothing.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.ui.component.DialogActionListener;

class SettingToggleListener implements DialogActionListener {
    final VideoUploadSettingActivity activity;

    SettingToggleListener(VideoUploadSettingActivity settingActivity) {
        activity = settingActivity;
    }

    @Override
    public void onButtonClicked(int button) {
        if (button == 1) {
            activity.presenter.onCancel();
        } else if (button == 2) {
            activity.presenter.onConfirm();
        }
    }
}
