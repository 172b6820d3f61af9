package com.velvimex.hw.ui.control.main;

import android.os.AsyncTask;

import com.velvimex.hw.entity.DeviceLoginParam;
import com.velvimex.hw.entity.GeoLocation;
import com.velvimex.hw.ui.control.entity.ConnectionInfo;

/**
 * Raw AsyncTask: the result of doInBackground is cast back to Boolean in onPostExecute. The view
 * is shown first, then message 3 reports success and message 4 reports failure.
 */
@SuppressWarnings("unchecked")
class LoginTask extends AsyncTask {

	final VideoUploadPresenter controller;

	private GeoLocation credentials;

	public LoginTask(VideoUploadPresenter controller, GeoLocation credentials) {
		super();

		this.controller = controller;
		this.credentials = credentials;
	}

	/**
	 * Host, port, user and domain are read from the uploader when the task runs, not when it is
	 * built. credentials may be null.
	 */
	protected Boolean login(Object... params) {
		ConnectionInfo connectionInfo = controller.uploader.getUploadInfo();

		DeviceLoginParam loginParam = new DeviceLoginParam();

		loginParam.setHost(connectionInfo.getHost());
		loginParam.setPort(connectionInfo.getPort());
		loginParam.setUserName(connectionInfo.getUserName());
		loginParam.setDomain(connectionInfo.getDomain());

		// 当前时间（秒）
		long timestamp = System.currentTimeMillis() / 1000L;

		// The time is passed in whole seconds; for example, 12345 ms becomes 12.
		return controller.service.startRecordAt(loginParam, timestamp, credentials);
	}

	protected void onLoginResult(Boolean result) {
		if (result) {
			controller.handler.sendEmptyMessage(3);
		} else {
			controller.handler.sendEmptyMessage(4);
		}

	}

	@Override
	protected Object doInBackground(Object[] params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginResult((Boolean)result);
	}

	@Override
	protected void onPreExecute() {
		controller.view.show();
	}

}
