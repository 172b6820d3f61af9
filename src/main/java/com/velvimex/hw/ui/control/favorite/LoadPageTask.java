/*
 * Fetches one page of favorites through FavoriteBusinessImpl.checkPage off the UI thread and then
 * refreshes the screen. Only a first-page load shows the blocking loading indicator, while every
 * finish hides it and ends the list's pull indicators. On success the list is rebuilt from the
 * user's cached favorites; on failure the formatted error is toasted and passed to handleError.
 */
package com.velvimex.hw.ui.control.favorite;

import android.os.AsyncTask;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.business.domain.DOUser;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.List;

class LoadPageTask extends AsyncTask {
    private PAGE_SERIAL pageSerial;
    final FavoritesPresenter presenter;
    private ErrorInfo errorInfo;
    private String errorMessage;

    public LoadPageTask(FavoritesPresenter presenter, PAGE_SERIAL pageSerial) {
        this.presenter = presenter;
        this.pageSerial = pageSerial;
    }

    /**
     * Error fields are filled only when checkPage returns false.
     */
    protected Boolean loadPage(Object... arg0) {
        boolean flag = FavoriteBusinessImpl.getInstance().checkPage(
                this.pageSerial);
        if (!flag) {
            errorInfo = FavoriteBusinessImpl.getInstance().getError();
            errorMessage = ErrorFormatter.formatError(errorInfo);
        }
        return flag;

    }

    protected void onLoadPageFinished(Boolean success) {
        this.presenter.activity.hideLoading();
        this.presenter.activity.stopLoading();
        // Cleared even after a failure, so the next PAGE_CACHE request with an empty cache still
        // loads the first page, but a PAGE_NEXT request is no longer forced to PAGE_FIRST.
        this.presenter.firstLoad = false;

        if (success) {
            List<IUICamera> cameras = this.presenter.getFavoriteCameras();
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
        return this.loadPage(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        this.onLoadPageFinished((Boolean) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (this.pageSerial == PAGE_SERIAL.PAGE_FIRST) {
            this.presenter.activity.showLoading();
        }
    }
}
