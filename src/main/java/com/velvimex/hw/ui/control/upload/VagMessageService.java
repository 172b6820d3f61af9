/*
 * Service that drives the video-upload login and reacts to its events. On creation it sets up the
 * upload control and its callback, opens GpsUtils, and logs in when allowed. Its package-private
 * event methods turn results into broadcasts for the upload and settings screens, open
 * VideoUploadActivity, or make the control log in again. It cannot be bound, so it works only as a
 * started service.
 */
package com.velvimex.hw.ui.control.upload;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.app.StateNotifier;
import com.velvimex.hw.app.device.DeviceInfo;
import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.base.util.GpsUtils;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.control.callback.VagCallback;
import com.velvimex.hw.ui.control.callback.VideoUploadView;
import com.velvimex.hw.ui.control.entity.ConnectionInfo;

public class VagMessageService extends Service {
	
	private ConnectionInfo loginInfo = null;
	
	private VideoUploadView vagControl = null;
	
	private GpsUtils stateManager = null;
	
	private StateNotifier previewController = null;
	
	private DeviceInfo activityStack = null;
	
	Handler handler = null;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		LogUtil.debug("VagMessageService", "onCreate");
		super.onCreate();
		// Order matters: initVag sets stateManager, vagControl and loginInfo, which resetState and
		// autoLogin then read.
		initVag();
		resetState();
		autoLogin();
	}

	@Override
	public void onDestroy() {
		// Closes what resetState opened, then has the control flush through onError.
		stateManager.close();
		vagControl.onError();
		super.onDestroy();
		LogUtil.debug("VagMessageService", "onDestroy");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.debug("VagMessageService", "onCreate");
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public boolean onUnbind(Intent intent) {
		LogUtil.debug("VagMessageService", "onUnbind");
		// Returning true asks the system to call onRebind when clients bind again.
		return true;
	}
	
	/**
	 * 描述：发送Action信息.
	 *
	 * @param action the new action
	 */
	private void sendAction(String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		sendBroadcast(intent);
	}
	
	/**
	 * 描述：发送Action消息.
	 *
	 * @param action the action
	 * @param code the code
	 */
	private void sendActionWithCode(String action, int code) {
		Intent intent = new Intent();
		intent.setAction(action);
		// The code goes under the extra key msg: 1002 comes from onReconnect, 1022 from
		// notifyServerError and 1021 from notifyDeviceError.
		intent.putExtra("msg", code);
		sendBroadcast(intent);
	}
	
	private void resetState() {
		if(stateManager != null) {
			stateManager.open();
		}
	}
	
	private void autoLogin() {
		if(this.loginInfo != null) {
			// TextUtils.isEmpty is true for null too, so a missing host skips the login. The login
			// is also skipped when uploading is disallowed or a login has already succeeded.
			if(!TextUtils.isEmpty(this.loginInfo.getHost()) && this.vagControl.isUploading()) {
				if(this.vagControl.getStatus() != VagInteractionStatus.LOGIN_SUCCEED) {
					this.vagControl.setUploadInfo(this.loginInfo);
				}
			}
		}
	}
	
	private void initVag() {
		this.handler = new Handler(new VagMessageHandler(this));
		this.vagControl = VagInteractionControl.getInstance();
		this.vagControl.showUpload();
		this.stateManager = GpsUtils.getInstance();
		this.vagControl.setListener(createVagCallback());
		// Read once here; with no session server the host stays empty and autoLogin does nothing.
		this.loginInfo = vagControl.getUploadInfo();
		this.previewController = CustomApplication.getInstance().getStateNotifier();
		this.activityStack = CustomApplication.getInstance().getDeviceInfo();
	}
	
	private VagCallback createVagCallback() {
		return new VagMessageCallback(this);
	}
	
	final void onReconnect() {
		if(activityStack.isTopActivity(VideoUploadActivity.class.getName())) {
			sendActionWithCode("com.velvimex.hw.action.ACTION_VIDEO_UPLOAD_EXCEPTION", 1002);
		}
		this.loginInfo = this.vagControl.getUploadInfo();
		// Logs out and logs in again with fresh server info; neither step waits for the other's
		// thread.
		this.vagControl.hideUpload();
		this.vagControl.setUploadInfo(loginInfo);
	}
	
	final void notifyServerError() {
		if(activityStack.isTopActivity(VideoUploadActivity.class.getName())) {
			sendActionWithCode("com.velvimex.hw.action.ACTION_VIDEO_UPLOAD_EXCEPTION", 1022);
		}
	}
	
	final void notifyDeviceError() {
		if(activityStack.isTopActivity(VideoUploadActivity.class.getName())) {
			sendActionWithCode("com.velvimex.hw.action.ACTION_VIDEO_UPLOAD_EXCEPTION", 1021);
		}
	}
	
	final void notifyPreviewStart() {
		if(activityStack.isTopActivity(VideoUploadActivity.class.getName())) {
			sendAction("com.velvimex.hw.action.ACTION_START_PREVIEW");
		}
		// The preview controller is told whether or not the upload screen is on top.
		this.previewController.notifyStateTwo();
	}
	
	final void handleUploadRequest() {
		if(!activityStack.isAppInForeground()) {
			LogUtil.debug("TAG", "应用程序在后台，不进行视频回传");
			// In the background the request is not taken: onFinish starts KeepAliveTask instead.
			vagControl.onFinish();
			return;
		}
		
		if(activityStack.isTopActivity(VideoUploadActivity.class.getName())) {
			LogUtil.debug("TAG", "正在视频回传");
			return;
		}
		
		// With keep-alive on, this broadcasts start-preview and opens the upload screen. Otherwise
		// the screen opens only if both isUploading and isCancelled are true, else notifyStateOne
		// is called.
		if(CustomApplication.getInstance().isKeepAliveEnabled()) {
			sendAction("com.velvimex.hw.action.ACTION_START_PREVIEW");
			Intent intent = new Intent(this, VideoUploadActivity.class);
			// A service has no task of its own, so starting an activity from it needs
			// FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} else {
			if(vagControl.isUploading() && vagControl.isCancelled()) {
				Intent intent = new Intent(this, VideoUploadActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			} else {
				this.previewController.notifyStateOne();
			}
		}
	}
	
	final void notifyLoginFailed() {
		sendAction("com.velvimex.hw.action.ACTION_LOGIN_FAILED");
	}
	
	final void notifyLoginSucceeded() {
		sendAction("com.velvimex.hw.action.ACTION_LOGIN_SUCCESS");
	}
}
