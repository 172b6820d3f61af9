/*
 * Checks permission for one camera off the main thread and reports the result to the presenter's
 * detail activity. onPreExecute shows a loading indicator, and doInBackground runs playCamera.
 * onPostExecute passes the Boolean to handleResult, which hides the indicator and then either
 * reports the camera as started or shows the formatted error message.
 */
package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;

class CameraPlayTask extends AsyncTask {
	final CameraPresenter presenter;
	private DOCamera camera;
	private ErrorInfo errorInfo;
	private String errorMessage;

	public CameraPlayTask(CameraPresenter presenter, DOCamera camera) {
		this.presenter = presenter;
		this.camera = camera;
	}

	protected Boolean playCamera(Object... params) {
		boolean result  = FavoriteBusinessImpl.getInstance().hasPermission(camera);
		if(!result) {
			// The error is read right after the failed check, so errorMessage is set only on the
			// false path that handleResult shows; on success it stays null.
			errorInfo = FavoriteBusinessImpl.getInstance().getError();
			errorMessage = ErrorFormatter.formatError(errorInfo);
		}
		return result;
	}

	protected void handleResult(Boolean result) {
		presenter.activity.hideLoading();
		if(result) {
			presenter.activity.onCameraStarted();
		} else {
			presenter.activity.showToast(errorMessage);
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return playCamera(arg0);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((Boolean)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		presenter.activity.showLoading();
	}
}
