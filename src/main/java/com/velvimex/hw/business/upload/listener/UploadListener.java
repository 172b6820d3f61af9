/*
 * Callbacks for upload events: start, pause-state change, pause, resume, finish and error.
 */
package com.velvimex.hw.business.upload.listener;

public interface UploadListener {
    void onStart();

    void onPauseChanged(boolean pause);

    void onPause();

    void onResume();

    void onFinish();

    void onError();
}
