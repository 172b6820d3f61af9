/*
 * Receives the storage watchdog's messages on the handler's thread: 100 (low free space) stops
 * uploading, 101 (record file too large) restarts it, and other codes are ignored.
 */
package com.velvimex.hw.ui.control.upload;

import android.os.Handler;
import android.os.Message;

class UploadMessageHandler implements Handler.Callback {
    final VideoUploadControl control;

    UploadMessageHandler(VideoUploadControl videoControl) {
        control = videoControl;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 100:
                control.handleLowStorage();
                break;
            case 101:
                control.rotateRecording();
                break;
        }
        return false;
    }
}
