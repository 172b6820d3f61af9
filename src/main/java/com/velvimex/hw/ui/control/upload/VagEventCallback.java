/*
 * Turns upload-event callbacks into VagCallback calls, logging each event first. The login-result
 * event also updates the shared control's status. Keep-alive failures set the control's
 * keepAliveFailed flag, and a successful login clears it.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.upload.listener.UploadListener;
import com.velvimex.hw.ui.control.callback.VagCallback;

class VagEventCallback implements UploadListener {
	
	final VagInteractionControl control;
	
	final VagCallback listener;
	
	VagEventCallback(VagInteractionControl control, VagCallback listener) {
		this.control = control;
		this.listener = listener;
	}

	@Override
	public void onStart() {
		LogUtil.debug("VagInteractionControl", "receive start preview message");
		listener.handleUploadRequest();
	}

	@Override
	public void onPauseChanged(boolean loginResult) {
		if(loginResult) {
			LogUtil.debug("VagInteractionControl", "receive login success message");
			control.keepAliveFailed = false;
			// Acts only on a change: a success while the status is already LOGIN_SUCCEED neither
			// updates the status nor notifies the listener.
			if(control.getStatus() != VagInteractionStatus.LOGIN_SUCCEED || control.getStatus() == VagInteractionStatus.RELOGINING) {
				VagInteractionControl.updateLoginStatus(control, VagInteractionStatus.LOGIN_SUCCEED);
				listener.notifyLoginSucceeded();
			}
		} else {
			LogUtil.debug("VagInteractionControl", "receive login failed message");
			if(control.getStatus() != VagInteractionStatus.LOGIN_FAILED || control.getStatus() == VagInteractionStatus.RELOGINING) {
				// A failed relogin after a success keeps its status: login set the last status to
				// LOGIN_SUCCEED and the status to RELOGINING, so the status stays RELOGINING while
				// the listener still hears of the failure.
				if(control.getLastLoginStatus() != VagInteractionStatus.LOGIN_SUCCEED) {
					VagInteractionControl.updateLoginStatus(control, VagInteractionStatus.LOGIN_FAILED);
				}
				listener.notifyLoginFailed();
			}
		}
	}

	@Override
	public void onPause() {
		LogUtil.debug("VagInteractionControl", "receive stop preview message");
		listener.notifyPreviewStart();
	}

	@Override
	public void onResume() {
		LogUtil.debug("VagInteractionControl", "receive connect server fail");
		listener.onReconnect();
	}

	@Override
	public void onFinish() {
		LogUtil.debug("VagInteractionControl", "receive tcp send exception");
		listener.notifyServerError();
	}

	@Override
	public void onError() {
		LogUtil.debug("VagInteractionControl", "vag keep alive fail");
		// Notifies once per run of failures; later failures stay silent until a login success
		// resets the flag.
		if(!control.keepAliveFailed) {
			control.keepAliveFailed = true;
			listener.notifyDeviceError();
		}
	}
}
