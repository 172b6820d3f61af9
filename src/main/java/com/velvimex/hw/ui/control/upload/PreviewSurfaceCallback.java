/*
 * Ties the preview surface's lifecycle to the presenter. Creation hands the SurfaceView's holder
 * to the presenter, and destruction releases the presenter before finishing the activity, so
 * capture stops together with the screen.
 */
package com.velvimex.hw.ui.control.upload;

import android.view.SurfaceHolder;

class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    final VideoUploadActivity activity;

    PreviewSurfaceCallback(VideoUploadActivity videoActivity) {
        activity = videoActivity;
    }

    /**
     * Size and format changes need no action here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.presenter.attachHolder(activity.surfaceView.getHolder());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.presenter.release();
        activity.finish();
    }
}
