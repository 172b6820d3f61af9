package com.velvimex.hw.business.capture;

import android.hardware.Camera;
import android.text.TextUtils;

class PictureTakenHandler implements Camera.PictureCallback {

    final CameraCapture owner;

    PictureTakenHandler(CameraCapture cameraCapture) {
        super();
        this.owner = cameraCapture;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        if (null != owner.camera) {
            // Preview stops after a still capture, so it is restarted here.
            owner.camera.startPreview();
        }
        // Saved only when startPlayUrl has set a path. The path is not cleared here.
        if (!TextUtils.isEmpty(owner.savePath)) {
            Thread thread = new Thread(new PictureSaveTask(this, data));
            thread.start();
        }
    }
}
