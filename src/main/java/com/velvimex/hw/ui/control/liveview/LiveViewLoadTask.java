/*
 * Loads the view saved for auto-start in the background and hands it to LiveViewControl on the UI
 * thread. doInBackground reads the stored XML and has the server deserialize it. It records the
 * error code and formatted message in fields that onPostExecute then reads to choose between a
 * toast and setView.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOView;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.model.IUIView;

class LiveViewLoadTask extends AsyncTask<Void, Void, DOView> {
	private String errorMessage;
	private ErrorInfo errorInfo;
	final LiveViewControl callback;

	LiveViewLoadTask(LiveViewControl liveViewControl) {
		this.callback = liveViewControl;
	}

	@Override
	protected DOView doInBackground(Void... arg0) {
		DOView doView = null;
		String strXmlLiveView = LocalConfigBusiness.getInstance()
				.getAutoStartView();
		// With no stored XML, auto-start preview is turned off and null is returned while
		// errorInfo stays null, so onPostExecute takes its last branch.
		if (TextUtils.isEmpty(strXmlLiveView)) {
			LocalConfigBusiness.getInstance().setAutoStartViewPreview(false);
		} else {
			JNIError error = new JNIError();
			doView = SessionManager.getInstance().getServer()
					.deserializeView(strXmlLiveView, error);
			errorInfo = new ErrorInfo(error.errorCode, "C");
			errorMessage = ErrorFormatter.formatError(errorInfo);
		}

		return doView;
	}

	@Override
	protected void onPostExecute(DOView doView) {
		// Error code 926 with no view shows the message and also turns auto-start off. Any other
		// nonzero code only shows the message, and code 0 or no error info passes the view on.
		if (doView == null && errorInfo != null
				&& errorInfo.getErrorCode() == 926) {
			CustomToast.showToast(CustomApplication.getInstance(),
					errorMessage, 0);
			LocalConfigBusiness.getInstance().setAutoStartViewPreview(false);
		} else if (errorInfo != null && errorInfo.getErrorCode() != 0) {
			CustomToast.showToast(CustomApplication.getInstance(),
					errorMessage, 0);
		} else {
			// The cast throws ClassCastException if the returned object does not implement
			// IUIView.
			callback.setView((IUIView) doView);
		}
	}
}
