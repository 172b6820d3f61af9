/*
 * Checks one camera in the background before starting it and reports the result to the presenter's
 * detail activity. A loading indicator appears in onPreExecute, and doInBackground runs
 * startCamera. onPostExecute hands the Boolean to handleResult, which hides the indicator and then
 * either signals that the camera started or shows the formatted error.
 */
package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;

class CameraStartTask extends AsyncTask {
	final CameraPresenter presenter;
	private DOCamera camera;
	private ErrorInfo errorInfo;
	private String errorMessage;

	public CameraStartTask(CameraPresenter presenter, DOCamera camera) {
		this.presenter = presenter;
		this.camera = camera;
	}

	protected Boolean startCamera(Object... params) {
		boolean result  = FavoriteBusinessImpl.getInstance().checkCamera(camera);
		if(!result) {
			// errorInfo and errorMessage are filled only when checkCamera returns false; on
			// success errorMessage stays null.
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
		return startCamera(arg0);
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
