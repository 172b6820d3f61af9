/*
 * Runs FavoriteBusinessImpl.hasPermission for a camera on a background thread as an AsyncTask.
 * onPreExecute shows loading on each bound activity, doInBackground runs the check, and
 * onPostExecute hides loading and reports the result. When the check passes, the bound lists are
 * refreshed. When it fails, the business layer's last error is formatted in the background and
 * shown as a toast.
 */
package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;

import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;

class CameraUnselectTask extends AsyncTask<Object, Void, Boolean> {

	private DOCamera camera;
	final SearchPresenter presenter;
	private String errorMessage;
	private ErrorInfo errorInfo;

	public CameraUnselectTask(SearchPresenter presenter,DOCamera camera) {
		this.presenter = presenter;
		this.camera = camera;
	}

	protected Boolean unselectInBackground(Object... params) {
		boolean result = FavoriteBusinessImpl.getInstance().hasPermission(camera);
		// errorMessage is set only on a false result and is read only in the failure branch of
		// onUnselectResult.
		if(!result){
			errorInfo = FavoriteBusinessImpl.getInstance().getError();
			errorMessage = ErrorFormatter.formatError(errorInfo);
		}
		return result;
	}

	/**
	 * Loading is hidden first, so the spinner is cleared whatever the result.
	 */
	protected void onUnselectResult(Boolean result) {
		if(presenter.searchActivity!=null)
			presenter.searchActivity.hideLoading();
		if(presenter.moreResultActivity!=null)
			presenter.moreResultActivity.hideLoading();
		if (result) {
			if(presenter.searchActivity!=null)
				presenter.searchActivity.refreshList();
			if(presenter.moreResultActivity!=null)
				presenter.moreResultActivity.notifyCameraAdapter();
		} else {
			if(presenter.searchActivity!=null)
				presenter.searchActivity.showToast(errorMessage);
			if(presenter.moreResultActivity!=null)
				presenter.moreResultActivity.showToast(errorMessage);
		}
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return unselectInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onUnselectResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(presenter.searchActivity!=null)
			presenter.searchActivity.showLoading();
		if(presenter.moreResultActivity!=null)
			presenter.moreResultActivity.showLoading();
	}
}
