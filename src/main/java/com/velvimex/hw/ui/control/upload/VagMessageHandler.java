/*
 * Second half of the handoff started by VagMessageCallback. On the handler's thread it turns codes
 * 200 to 206 back into the matching VagMessageService calls, from login success through reconnect,
 * and ignores any other code.
 */
package com.velvimex.hw.ui.control.upload;

import android.os.Handler;
import android.os.Message;

class VagMessageHandler implements Handler.Callback {
    final VagMessageService service;

    VagMessageHandler(VagMessageService messageService) {
        service = messageService;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 200:
                service.notifyLoginSucceeded();
                break;
            case 201:
                service.notifyLoginFailed();
                break;
            case 202:
                service.handleUploadRequest();
                break;
            case 203:
                service.notifyPreviewStart();
                break;
            case 204:
                service.notifyDeviceError();
                break;
            case 205:
                service.notifyServerError();
                break;
            case 206:
                service.onReconnect();
                break;
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }
}
