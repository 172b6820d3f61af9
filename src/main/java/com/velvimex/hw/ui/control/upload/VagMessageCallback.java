/*
 * Defers every VagCallback event by posting an empty message with codes 200 to 206 to the
 * service's handler. VagMessageHandler maps those codes back to the same-named service methods, so
 * the two tables must change together.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.ui.control.callback.VagCallback;

class VagMessageCallback implements VagCallback {
    final VagMessageService service;

    VagMessageCallback(VagMessageService messageService) {
        service = messageService;
    }

    @Override
    public void notifyLoginSucceeded() {
        service.handler.sendEmptyMessage(200);
    }

    @Override
    public void notifyLoginFailed() {
        service.handler.sendEmptyMessage(201);
    }

    @Override
    public void handleUploadRequest() {
        service.handler.sendEmptyMessage(202);
    }

    @Override
    public void notifyPreviewStart() {
        service.handler.sendEmptyMessage(203);
    }

    @Override
    public void notifyDeviceError() {
        service.handler.sendEmptyMessage(204);
    }

    @Override
    public void notifyServerError() {
        service.handler.sendEmptyMessage(205);
    }

    @Override
    public void onReconnect() {
        service.handler.sendEmptyMessage(206);
    }
}
