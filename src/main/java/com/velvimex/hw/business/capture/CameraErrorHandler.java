package com.velvimex.hw.business.capture;

import android.hardware.Camera;

import com.velvimex.hw.base.util.LogUtil;

class CameraErrorHandler implements Camera.ErrorCallback {
    final CameraCapture owner;

    CameraErrorHandler(CameraCapture cameraCapture) {
        super();
        this.owner = cameraCapture;
    }

    @Override
    public void onError(int error, Camera camera) {
        // Only logs. The camera stays open and previewing stays set.
        LogUtil.error("CameraBusiness", "The camera error = " + error);
    }
}
