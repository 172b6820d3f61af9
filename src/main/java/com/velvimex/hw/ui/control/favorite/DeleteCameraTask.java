/*
 * Runs FavoriteBusinessImpl's hasPermission check for one camera off the UI thread and then
 * updates the favorites screen with the outcome. onPreExecute shows the loading indicator,
 * doInBackground calls deleteCamera, and onPostExecute passes the Boolean to onDeleteFinished.
 * That method hides the indicator and either shows the list without that camera or reports the
 * error. The error fields are written on the worker thread and read only after it finishes.
 */
package com.velvimex.hw.ui.control.favorite;

import android.os.AsyncTask;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOUser;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.List;

class DeleteCameraTask extends AsyncTask {
    final FavoritesPresenter presenter;
    private DOCamera camera;
    private ErrorInfo errorInfo;
    private String errorMessage;

    public DeleteCameraTask(FavoritesPresenter presenter, DOCamera camera) {
        this.presenter = presenter;
        this.camera = camera;
    }

    /**
     * Returns the check result; errorInfo and errorMessage are filled only on false, so they stay
     * null after a success.
     */
    protected Boolean deleteCamera(Object... arg0) {
        boolean flag = FavoriteBusinessImpl.getInstance().hasPermission(
                this.camera);
        if (!flag) {
            errorInfo = FavoriteBusinessImpl.getInstance().getError();
            errorMessage = ErrorFormatter.formatError(errorInfo);
        }
        return flag;

    }

    protected void onDeleteFinished(Boolean flag) {
        this.presenter.activity.hideLoading();
        if (flag) {
            // The camera is removed from the list built by getFavoriteCameras before it is shown,
            // and paging stays enabled only if the user's favorite list reports more data.
            List<IUICamera> cameras = this.presenter.getFavoriteCameras();
            cameras.remove(camera);
            DOUser user = SessionManager.getInstance().getUser();
            boolean hasNext = user.getFavoriteListBehavior()
                    .hasMoreData();
            this.presenter.activity.showCameraList(
                    cameras, hasNext);
        } else {
            this.presenter.activity.showToast(errorMessage);
            this.presenter.activity.handleError(errorInfo);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.deleteCamera(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.onDeleteFinished((Boolean) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.presenter.activity.showLoading();
    }
}
