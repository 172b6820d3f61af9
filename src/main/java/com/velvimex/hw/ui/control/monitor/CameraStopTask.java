/*
 * Checks permission for one camera in the background for a CameraControl and updates that
 * control's activity with the result. onPreExecute shows loading, and doInBackground calls
 * checkCamera. onPostExecute passes the Boolean to handleResult. On success the activity's adapter
 * is notified; on failure the formatted message is shown and the raw ErrorInfo goes to
 * handleError.
 */
package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;

class CameraStopTask extends AsyncTask {
	final CameraControl presenter;
	private DOCamera camera;
	private ErrorInfo errorInfo;
	private String errorMessage;

	public CameraStopTask(CameraControl presenter, DOCamera camera) {
		this.presenter = presenter;
		this.camera = camera;
	}

	protected Boolean checkCamera(Object... params) {
		boolean result  = FavoriteBusinessImpl.getInstance().hasPermission(camera);
		if(!result) {
			errorInfo = FavoriteBusinessImpl.getInstance().getError();
			errorMessage = ErrorFormatter.formatError(errorInfo);
		}
		return result;
	}

	protected void handleResult(Boolean result) {
		presenter.activity.hideLoading();
		if(result) {
			presenter.activity.notifyAdapter();
		} else {
			presenter.activity.showToast(errorMessage);
			presenter.activity.handleError(errorInfo);
		}
	}

	@Override
	protected Object doInBackground(Object... arg0) {
		return checkCamera(arg0);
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
