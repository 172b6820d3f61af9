/*
 * Runs a FavoriteBusinessImpl camera check on a background thread as an AsyncTask. onPreExecute
 * shows loading on each bound activity, doInBackground runs the check, and onPostExecute hides
 * loading and reports the result. On success the bound lists are refreshed. On failure, the
 * business layer's last error is formatted in the background and shown as a toast.
 */
package com.velvimex.hw.ui.control.monitor;

import android.os.AsyncTask;

import com.velvimex.hw.business.favorite.FavoriteBusinessImpl;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;

class CameraSelectTask extends AsyncTask<Object, Void, Boolean> {

	private DOCamera camera;
	final SearchPresenter presenter;
	private String errorMessage;
	private ErrorInfo errorInfo;

	public CameraSelectTask(SearchPresenter presenter,DOCamera camera) {
		this.presenter = presenter;
		this.camera = camera;
	}

	protected Boolean selectInBackground(Object... params) {
		boolean result = FavoriteBusinessImpl.getInstance().checkCamera(camera);
		// errorMessage is set only when the check fails; it stays null on success and is read only
		// in the failure branch.
		if(!result){
			errorInfo = FavoriteBusinessImpl.getInstance().getError();
			errorMessage = ErrorFormatter.formatError(errorInfo);
		}
		return result;
	}

	/**
	 * Loading is hidden before branching, so it is cleared on both success and failure.
	 */
	protected void onSelectResult(Boolean result) {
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
		return selectInBackground(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSelectResult(result);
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
