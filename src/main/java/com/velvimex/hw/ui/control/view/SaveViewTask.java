/*
 * Saves the edited view off the UI thread and reports the outcome to the screen. onPreExecute
 * shows a loading indicator. doInBackground then writes the name and items into the presenter's
 * shared viewModel and calls editView or addView. Finally onPostExecute hides the indicator and
 * either finishes the screen or shows the formatted error. The errorMessage field carries the
 * failure text from the background step to the UI step.
 */
package com.velvimex.hw.ui.control.view;

import android.os.AsyncTask;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOView;
import com.velvimex.hw.business.domain.DOViewItem;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.control.model.ViewItem;

import java.util.ArrayList;

class SaveViewTask extends AsyncTask<Object, Boolean, Boolean> {

	final ViewEditPresenter owner;
	ArrayList<ViewItem> viewItems = new ArrayList<ViewItem>();
	private String viewName;
	private ErrorInfo errorInfo;
	private String errorMessage;

	/**
	 * The caller's list is stored as is, replacing the empty default.
	 */
	public SaveViewTask(ViewEditPresenter owner, ArrayList items, String viewName) {
		this.owner = owner;
		this.viewName = viewName;
		this.viewItems = items;
	}

	protected Boolean saveInBackground(Object... params) {
		owner.viewModel.setViewName(viewName);
		ArrayList<DOViewItem> list = new ArrayList<DOViewItem>();
		for (ViewItem item : viewItems) {
			list.add(item);
		}
		owner.viewModel.setViewItems(list);

		JNIError error = new JNIError();
		boolean result = true;
		// A non-null owner.view means an existing view is being edited; null means a new view is
		// added.
		if (owner.view != null) {
			result = SessionManager.getInstance().getUser().editView(owner.viewModel, (DOView) owner.view, error);
		} else {
			result = SessionManager.getInstance().getUser().addView(owner.viewModel, error);
		}
		if (!result) {
			String category = "C";
			// The error code from the failed call becomes an ErrorInfo of category C, then a
			// display message for onSaveFinished.
			errorInfo = new ErrorInfo(error.errorCode, category);
			errorMessage = ErrorFormatter.formatError(errorInfo);
		}
		return result;
	}

	protected void onSaveFinished(Boolean result) {
		owner.activity.hideLoading();
		if (result) {
			owner.activity.finishAfterSave();
		} else {
			owner.activity.showToast(errorMessage);
		}
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		return saveInBackground(params);
	}

	protected void onPostExecute(Boolean result) {
		onSaveFinished(result);
	}

	@Override
	protected void onPreExecute() {
		// Loading is shown only for a non-empty item list, while onSaveFinished calls hideLoading
		// either way.
		if (!SystemUtil.isListEmpty(viewItems)) {
			owner.activity.showLoading();
		}
		super.onPreExecute();
	}
}
