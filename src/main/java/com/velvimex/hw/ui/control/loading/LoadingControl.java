/*
 * Runs the startup load off the main thread and decides which screen follows. execute() hands this
 * object to a LoadingTask, which reads and writes its package-private fields (randomMin,
 * randomMax, cachedDate, needVerifyCode) and calls autoLogin() from its background thread. The
 * task then reports back through navigator on the main thread. needVerifyCode is set here only on
 * a failed login and is read by the task when routing to login.
 */
package com.velvimex.hw.ui.control.loading;

import android.content.Context;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.login.LoginBusiness;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.errormanager.ErrorManager;
import com.velvimex.hw.ui.control.alarm.PushRegistrationManager;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.Executable;
import com.velvimex.hw.ui.control.callback.ReadyView;

import java.util.concurrent.Executors;

public class LoadingControl extends AbstractEmptyBase implements Executable {
	ReadyView navigator;
	private Context context = null;
	private boolean autoLoginChecked = false;
	private boolean navigationPending = false;

	public LoadingControl(ReadyView navigator) {
		this.navigator = navigator;
		// The cast requires navigator to be a Context; LoadingActivity passes itself.
		this.context = (Context) navigator;
	}

	/**
	 * Holds the app version stored by the previous run, filled in by LoadingTask before it decides
	 * on auto-login.
	 */
	String cachedDate = "";


	boolean needVerifyCode = false;

	/**
	 * Only error code 112 (verify code required) sets needVerifyCode. Other codes leave it as it
	 * is, and nothing shown ever clears it.
	 */
	private void handleError(ErrorInfo error) {
		switch (error.getErrorCode()) {
		case 112:
			needVerifyCode = true;
			break;
		default:
			break;
		}

	}

	/**
	 * Bounds passed to RandomUtils.randomIntString by LoadingTask when it generates its four
	 * stored values.
	 */
	int randomMin = 1000;
	int randomMax = 9999;

	@Override
	public void execute() {

		LoadingTask loadingTask = new LoadingTask(this);
		// A new thread pool is created on each call; the task result is delivered to onPostExecute
		// on the main thread.
		loadingTask.executeOnExecutor(Executors.newCachedThreadPool());
	}


	/**
	 * Runs on the background thread. Returns LOADING_GO_LOGIN without contacting the server unless
	 * the stored server address, user name and password are all non-empty.
	 */
	final LoadingStatus autoLogin() {
		boolean flag = false;
		LoadingStatus status = LoadingStatus.LOADING_GO_LOGIN;
		String sessionID = LocalConfigBusiness.getInstance().getServerAddress();
		String domainName = LocalConfigBusiness.getInstance().getServerPort();
		String language = LocalConfigBusiness.getInstance().getUserName();

		String version = LocalConfigBusiness.getInstance().getPassword();

		int pageSize = LocalConfigBusiness.getInstance().getLoginType();

		int loginType = LocalConfigBusiness.getInstance().getLoginRsm();
		// Only a stored login rsm value of exactly 1 marks the login as gateway.
		boolean isGateway = loginType == 1;

		if (!TextUtils.isEmpty(sessionID) && !TextUtils.isEmpty(language)
				&& !TextUtils.isEmpty(version)) {

			flag = LoginBusiness.getInstance().loginExtended(
							language,
							version,
							sessionID, domainName, pageSize, "", isGateway);

			if (!flag) {
				ErrorInfo error = ErrorManager.getInstance().getLastError();
				// Reads the error left by the failed login so that code 112 can make the login
				// screen ask for a verify code.
				handleError(error);
				status = LoadingStatus.LOADING_GO_LOGIN;
			} else {

				// Push registration happens only after a successful login, and only when the
				// stored push flag is on.
				if (LocalConfigBusiness.getInstance().isPushFlag()) {
					PushRegistrationManager pushAlarm = new PushRegistrationManager(
							CustomApplication.getInstance());
					pushAlarm.registerPush("");
				}

				status = LoadingStatus.LOADING_AUTO_LOGIN_SUCCESS;

			}
		}
		return status;
	}
}
