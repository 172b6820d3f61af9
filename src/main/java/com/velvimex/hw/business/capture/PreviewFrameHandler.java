package com.velvimex.hw.business.capture;

import android.hardware.Camera;

import com.velvimex.hw.base.util.LogUtil;

import java.util.concurrent.Executors;

class PreviewFrameHandler implements Camera.PreviewCallback {

    final CameraCapture owner;

    PreviewFrameHandler(CameraCapture cameraCapture) {
        super();
        this.owner = cameraCapture;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (this.owner.frameCallback != null) {
            // The length is previewBufferSize from initCameraParams, not data.length.
            this.owner.frameCallback.onBuffer(data, this.owner.previewBufferSize);
            // savePath is cleared once the task is scheduled, so each request saves a single
            // frame.
            if (null != owner.savePath) {
                LogUtil.debug("CameraBusiness", "开始进行YUV转码线程");
                YuvSaveTask task = new YuvSaveTask(owner, data, this.owner.savePath);
                task.executeOnExecutor(Executors.newCachedThreadPool());
                this.owner.savePath = null;
            }
        }
    }
}
