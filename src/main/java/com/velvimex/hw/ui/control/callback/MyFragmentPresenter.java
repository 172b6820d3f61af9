package com.velvimex.hw.ui.control.callback;

/**
 * Presenter behind the "My" tab's video upload entry (implemented by VideoUploadPresenter). The
 * fragment and its dialog, handler and broadcast helpers report user actions and upload events
 * through it.
 */
public interface MyFragmentPresenter {
    /** Fills the account row of the view with the logged-in user name. */
    void loadAccount();

    /** The user asked to start a video upload. */
    void onUploadRequested();

    /** The device number dialog was cancelled. */
    void onCancel();

    /** The device number dialog was confirmed. */
    void onConfirm();

    /** The upload gateway started the preview: the request is answered. */
    void onStop();

    /** The preview stopped: the pending request is dropped. */
    void onRetry();

    boolean isUploading();

    /** The upload gateway login succeeded. */
    void onLoginSuccess();

    /** The upload gateway login failed or timed out. */
    void onLoginFailed();

    /** The record request reached the server. */
    void onUploadStarted();

    /** The record request failed. */
    void onUploadFinished();

    /** No answer came to the record request in time. */
    void onUploadTimedOut();

    /** The user cancelled the waiting upload request. */
    void onUploadStopped();

    /** The waiting dialog was dismissed. */
    void onUploadResumed();

    Boolean checkUserName();
}
