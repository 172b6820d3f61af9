package com.velvimex.hw.ui.control.callback;

/**
 * Presenter of the video-upload settings screen: the allow and auto switches, the device number
 * dialog and the gateway login result.
 */
public interface SettingPresenter {
    void refreshState();

    void toggleAllowUpload();

    void toggleAutoUpload();

    void onRequestPath();

    void onCancel();

    void onConfirm();

    void onLoginSucceeded();

    void onLoginFailed();
}
