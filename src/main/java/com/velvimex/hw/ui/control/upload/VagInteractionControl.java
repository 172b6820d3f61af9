/*
 * Lazily created single VideoUploadView that tracks the video-upload login state and hands slow
 * work to background threads. Login, relogin and logout each save the prior status, set an
 * in-progress status and start a task thread; LogoutTask and VagEventCallback later set the
 * resulting status through updateLoginStatus. Preview, record and keep-alive events each start
 * their own thread. Upload settings are stored in LocalConfigBusiness and read back from it.
 */
package com.velvimex.hw.ui.control.upload;

import android.os.Handler;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.business.capture.BusinessManager;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.entity.DeviceLoginParam;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.VagCallback;
import com.velvimex.hw.ui.control.callback.VideoUploadView;
import com.velvimex.hw.ui.control.entity.ConnectionInfo;

import java.util.concurrent.CountDownLatch;

public class VagInteractionControl extends AbstractEmptyBase implements VideoUploadView {

	private final String tag = "VagInteractionControl";
	
	private static VideoUploadView instance = null;
	
	/**
	 * Made fresh by each hideUpload call and counted down by LogoutTask; null before the first
	 * logout.
	 */
	CountDownLatch logoutLatch = null;
	
	/** 当前登录状态. */
	private VagInteractionStatus loginStatus = VagInteractionStatus.IDLE;
	/**
	 * Status held before the latest login, relogin, logout or cancel; VagEventCallback reads it to
	 * decide whether a failed login overwrites the status.
	 */
	private VagInteractionStatus lastLoginStatus = VagInteractionStatus.IDLE;
	
	Handler handler = null;
	
	/**
	 * Shared with VagEventCallback, which sets it on the first keep-alive failure and clears it on
	 * a login success.
	 */
	boolean keepAliveFailed = false;
	
	private VagInteractionControl() {}
	
	/**
	 * 描述：置视频回传登录交互的当前状态.
	 *
	 * @param loginstatus the new login status
	 */
	private void setLoginStatus(VagInteractionStatus loginstatus) {
		this.loginStatus = loginstatus;
	}
	
	/**
	 * 描述：发送登录消息.
	 *
	 * @param info 登录类型
	 * @param relogin 登录或重新登录
	 */
	private void login(ConnectionInfo info, boolean relogin) {
		DeviceLoginParam param = new DeviceLoginParam();
		param.setHost(info.getHost());
		param.setPort(info.getPort());
		param.setUserName(info.getUserName());
		param.setDomain(info.getDomain());
		// Saved before the overwrite, so a failure handler can tell whether this attempt followed
		// a successful login.
		setLastLoginStatus(getStatus());
		if (relogin) {
			setLoginStatus(VagInteractionStatus.RELOGINING);
		} else {
			setLoginStatus(VagInteractionStatus.LOGINING);
		}
		// The login runs in UploadResultTask on a new thread; this method returns at once and does
		// not wait for the result.
		new Thread(new UploadResultTask(this, relogin, param)).start();
	}
	
	/**
	 * 描述：供同包回调类修改登录状态.
	 *
	 * @param control the control
	 * @param status the new login status
	 */
	static void updateLoginStatus(VagInteractionControl control, VagInteractionStatus status) {
		control.setLoginStatus(status);
	}
	
	/**
	 * 描述：设置视频回传登录的上一次状态.
	 *
	 * @param lastLoginStatus the last login status
	 */
	private void setLastLoginStatus(VagInteractionStatus lastLoginStatus) {
		this.lastLoginStatus = lastLoginStatus;
	}


	/**
	 * 描述：静态初始化对象.
	 *
	 * @return the instance
	 */
	public static VideoUploadView getInstance() {
		// Double-checked locking: the outer test skips the lock once the instance is built; the
		// inner one stops two threads that both saw null from each building an instance.
		if(instance == null) {
			synchronized(VagInteractionControl.class) {
				if(instance == null) {
					instance = new VagInteractionControl();
				}
			}
		}
		return instance;
	}

	@Override
	public void showUpload() {
		BusinessManager.getInstance().init();
	}

	@Override
	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void setListener(VagCallback listener) {
		// The caller's callback is wrapped so that login results update this control's status and
		// flag before reaching it; only the wrapper is handed to BusinessManager.
		VagEventCallback eventlistener = new VagEventCallback(this, listener);
		BusinessManager.getInstance().setListener(eventlistener);
	}

	@Override
	public void setUploadInfo(ConnectionInfo info) {
		login(info, false);
	}

	@Override
	public void setUploading(boolean uploading) {
		LocalConfigBusiness.getInstance().setAllowVideoRequest(uploading);
	}
	
	@Override
	public void hideUpload() {
		setLastLoginStatus(getStatus());
		setLoginStatus(VagInteractionStatus.LOGOUTING);
		// The latch exists before the thread starts, so LogoutTask always has one to count down;
		// the status stays LOGOUTING until that task sets IDLE.
		this.logoutLatch = new CountDownLatch(1);
		new Thread(new LogoutTask(this)).start();
	}

	@Override
	public void updateUploadInfo(ConnectionInfo info) {
		login(info, true);
	}

	@Override
	public void setEnabled(boolean enable) {
		LocalConfigBusiness.getInstance().setAutoVideoBack(enable);
	}

	@Override
	public void cancel() {
		// Unlike hideUpload, this runs on the caller's thread and sets IDLE at once.
		setLastLoginStatus(getStatus());
		BusinessManager.getInstance().isOpen();
		setLoginStatus(VagInteractionStatus.IDLE);
	}
	
	@Override
	public VagInteractionStatus getStatus() {
		return this.loginStatus;
	}

	public VagInteractionStatus getLastLoginStatus() {
		return lastLoginStatus;
	}

	@Override
	public ConnectionInfo getUploadInfo() {
		ConnectionInfo info = new ConnectionInfo();
		DOServer server = SessionManager.getInstance().getServer();
		// With no session server, host and port stay unset; domain and user name always come from
		// local config.
		if(server != null) {
			info.setHost(server.getVagAddress());
			info.setPort(server.getVagPort());
		}
		info.setDomain(LocalConfigBusiness.getInstance().getMacAddress());
		info.setUserName(LocalConfigBusiness.getInstance().getDeviceId());
		return info;
	}

	@Override
	public boolean isUploading() {
		return LocalConfigBusiness.getInstance().isAllowVideoRequest();
	}

	@Override
	public boolean isCancelled() {
		return LocalConfigBusiness.getInstance().isAutoVideoBack();
	}
	
	@Override
	public void onStart() {
		// Each call starts a new thread, so tasks from quick successive calls may run
		// concurrently.
		new Thread(new StartPreviewTask(this)).start();
	}
	
	@Override
	public void onPause() {
		new Thread(new StopPreviewTask(this)).start();
	}

	@Override
	public void onResume() {
		new Thread(new StartRecordTask(this)).start();
	}
	
	@Override
	public void onFinish() {
		new Thread(new KeepAliveTask(this)).start();
	}
	
	@Override
	public void onError() {
		BusinessManager.getInstance().flush();
	}
}
