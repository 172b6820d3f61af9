package com.velvimex.hw.business.capture;

import android.os.AsyncTask;

import com.velvimex.hw.base.util.LogUtil;

/**
 * Saves one preview frame off the preview callback thread. data is the array the camera delivered,
 * and it is not copied here.
 */
class YuvSaveTask extends AsyncTask<Object, Integer, Boolean> {

    final CameraCapture capture;
    private String path = null;
    private byte[] data = null;

    public YuvSaveTask(CameraCapture capture, byte[] data, String path) {
        super();
        this.capture = capture;
        this.data = data;
        this.path = path;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        boolean ret = false;
        // A null path returns false. Otherwise this returns true even if encoding failed, since
        // saveYuvAsJpeg only prints errors.
        if (null == this.path) {
            LogUtil.debug("CameraBusiness", "图片路径为空");
        } else {
            capture.saveYuvAsJpeg(this.data, this.path);
            ret = true;
        }
        return ret;
    }

}
