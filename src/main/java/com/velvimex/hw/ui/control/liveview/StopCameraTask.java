/*
 * Runs FavoriteBusinessImpl.hasPermission for a camera on a background thread and reports to the
 * owner's cameraView on the main thread. The camera passed in must be a DOCamera, or the
 * constructor throws ClassCastException. A false result stores the business error and a message in
 * fields. The result then goes to onSuccess in every case.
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

class StopCameraTask extends AsyncTask<Object, Void, Boolean> {
    final LiveViewCameraPresenter owner;
    private DOCamera camera;

    private ErrorInfo errorInfo;

    private String errorMessage;

    public StopCameraTask(LiveViewCameraPresenter owner, IUICamera camera) {
        this.owner = owner;
        this.camera = (DOCamera) camera;
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        return stopCamera(params);
    }

    protected Boolean stopCamera(Object... params) {
        // A false result reads the business error right away and builds the message as the
        // operation-failed string, a comma and the formatted error; a true result leaves both
        // null.
        boolean result = FavoriteBusinessImpl.getInstance().hasPermission(camera);
        if (!result) {
            //操作失败
            errorInfo = FavoriteBusinessImpl.getInstance().getError();
            errorMessage = CustomApplication.getInstance()
                    .getString(R.string.kOperationFailed)
                    + ","
                    + ErrorFormatter.formatError(errorInfo);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean flag) {
        notifyStopResult(flag);
    }

    protected void notifyStopResult(Boolean flag) {
        // onSuccess receives both outcomes, so the flag, not the method name, carries whether the
        // check passed.
        owner.cameraView.onSuccess(flag, errorMessage, errorInfo);
    }
}
