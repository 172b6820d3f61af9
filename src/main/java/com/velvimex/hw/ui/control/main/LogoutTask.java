package com.velvimex.hw.ui.control.main;

import android.os.AsyncTask;

import com.velvimex.hw.entity.DeviceLoginParam;
import com.velvimex.hw.entity.GeoLocation;
import com.velvimex.hw.ui.control.entity.ConnectionInfo;

/**
 * Builds the same parameters as LoginTask but calls stopRecordAt. There is no onPostExecute, so
 * the result is dropped and the handler gets no message.
 */
@SuppressWarnings("unchecked")
class LogoutTask extends AsyncTask {

	final VideoUploadPresenter controller;

	private GeoLocation credentials;

	public LogoutTask(VideoUploadPresenter controller, GeoLocation credentials) {
		super();

		this.controller = controller;
		this.credentials = credentials;
	}

	/**
	 * Connection fields are read when the task runs; credentials may be null when no GPS info was
	 * available.
	 */
	protected Boolean logout(Object... params) {
		ConnectionInfo connectionInfo = controller.uploader.getUploadInfo();

		DeviceLoginParam loginParam = new DeviceLoginParam();

		loginParam.setHost(connectionInfo.getHost());
		loginParam.setPort(connectionInfo.getPort());
		loginParam.setUserName(connectionInfo.getUserName());
		loginParam.setDomain(connectionInfo.getDomain());

		// 当前时间（秒）
		long timestamp = System.currentTimeMillis() / 1000L;

		// The time is passed in whole seconds, with the milliseconds truncated.
		return controller.service.stopRecordAt(loginParam, timestamp, credentials);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return logout(params);
	}

}
