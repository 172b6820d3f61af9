/*
 * Runs the background step of AlarmController.dismiss. It reads the current message from
 * PushMessageStore and the session's server, asks the server to create an alarm, then hands the
 * result to the controller's view on the main thread. Success fills alarm and failure fills
 * errorInfo and errorText, so only one side is set when onReport runs.
 */
package com.velvimex.hw.ui.control.alarm;

import android.os.AsyncTask;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.business.domain.DOAlarm;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.store.PushMessageStore;
import com.velvimex.hw.ui.control.model.PushMessage;
import com.velvimex.hw.ui.model.IUIAlarm;

public class AlarmTask extends AsyncTask<Void, Void, Boolean> {
	final AlarmController controller;
	/**
	 * Written on the background thread only on success, and read in onPostExecute on the main
	 * thread.
	 */
	IUIAlarm alarm;
	private ErrorInfo errorInfo;
	private String errorText;

	public AlarmTask(AlarmController controller) {
		super();
		this.controller = controller;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return createAlarm(params);
	}

	protected Boolean createAlarm(Void... params) {
		PushMessage alarm = PushMessageStore.getInstance().getPushMessage();
		DOServer server = SessionManager.getInstance().getServer();
		JNIError errorInfo = new JNIError();
		// With no session (e.g. on the login screen) or no message there is nothing to create.
		DOAlarm alarmDO = (server == null || alarm == null) ? null : server.createAlarm(alarm.transferPushMessage(), errorInfo);
		// Every failure, including a missing server or message, is reported as ErrorInfo(2, "L")
		// with its formatted text.
		if (alarmDO == null) {
			this.errorInfo = new ErrorInfo(2, "L");
			this.errorText = ErrorFormatter.formatError(this.errorInfo);
			return false;
		}
		this.alarm = (IUIAlarm) alarmDO;
		if (CustomApplication.getInstance().getServerType() == 1) {
		}
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onAlarmCreated(result);
	}

	protected void onAlarmCreated(Boolean result) {
		// The view gets the result flag plus either the created alarm or the error text and info.
		this.controller.view.onReport(result, errorText, errorInfo, alarm);
	}

}
