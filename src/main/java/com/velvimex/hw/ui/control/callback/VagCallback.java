package com.velvimex.hw.ui.control.callback;

/**
 * Listener for the video-upload gateway's events: login result, the gateway's start and stop
 * requests, device and server errors, reconnection.
 */
public interface VagCallback {
    void notifyLoginSucceeded();

    void notifyLoginFailed();

    void handleUploadRequest();

    void notifyPreviewStart();

    void notifyDeviceError();

    void notifyServerError();

    void onReconnect();
}
