/*
 * Pushes edited stream parameters to the recorder off the UI thread while the control's loading
 * view is shown. onPreExecute calls view.show, doInBackground builds a WindowLayout and passes it
 * to recorder.seek, and onPostExecute calls view.hide.
 */
package com.velvimex.hw.ui.control.upload;

import android.os.AsyncTask;

import com.velvimex.hw.entity.Resolution;
import com.velvimex.hw.entity.WindowLayout;
import com.velvimex.hw.ui.control.entity.StreamParam;

class VideoParamSaveTask extends AsyncTask<Object, Object, Boolean> {
    final VideoUploadControl control;
    private StreamParam videoParam;

    public VideoParamSaveTask(VideoUploadControl videoControl, StreamParam param) {
        control = videoControl;
        videoParam = param;
    }

    protected Boolean saveVideoParam(Object... arg0) {
        WindowLayout req = new WindowLayout();
        // Uses the same mapping as VideoUploadControl.attachHolder: a new Resolution from the
        // size, X as bit rate, Y as frame rate and Z as quality.
        req.setPosition(new Resolution(videoParam.getResolution().getWidth(),
                videoParam.getResolution().getHeight()));
        req.setX(videoParam.getBitRate());
        req.setY(videoParam.getFrameRate());
        req.setZ(videoParam.getQuality());
        control.recorder.seek(req);
        return true;
    }

    protected void onSaveFinished(Boolean result) {
        control.view.hide();
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return saveVideoParam(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onSaveFinished(result);
    }

    @Override
    protected void onPreExecute() {
        control.view.show();
    }
}
