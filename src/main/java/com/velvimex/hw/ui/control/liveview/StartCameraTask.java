/*
 * Checks a camera through FavoriteBusinessImpl.checkCamera on a background thread and reports to
 * the owner's cameraView on the main thread. The camera passed in must be a DOCamera, or the
 * constructor throws ClassCastException. On failure the business error and a message are kept in
 * fields. The result goes to onFailure in every case, with null error fields after success.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.AsyncTask;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

class StartCameraTask extends AsyncTask<Object, Void, Boolean> {
    final LiveViewCameraPresenter owner;
    private DOCamera camera;
    private ErrorInfo errorInfo;
    private String errorMessage;

    public StartCameraTask(LiveViewCameraPresenter owner, IUICamera camera) {
        this.owner = owner;
        this.camera = (DOCamera) camera;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return startCamera(params);
    }

    /**
     * On a false check the message becomes the operation-failed string, a comma, then the
     * formatted business error; a true result leaves both fields null.
     */
    protected Boolean startCamera(Object... params) {
        boolean result = FavoriteBusinessImpl.getInstance().checkCamera(camera);
        if (!result) {
            //操作失败
            errorInfo = FavoriteBusinessImpl.getInstance().getError();
            errorMessage = CustomApplication.getInstance().getString(R.string.kOperationFailed) + "," + ErrorFormatter.formatError(errorInfo);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean flag) {
        notifyStartResult(flag);
    }

    protected void notifyStartResult(Boolean flag) {
        // Runs on the main thread; the receiver must use flag to tell success from failure, since
        // it is called for both.
        owner.cameraView.onFailure(flag, errorMessage, errorInfo);
    }
}
