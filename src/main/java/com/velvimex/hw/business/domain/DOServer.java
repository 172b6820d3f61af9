package com.velvimex.hw.business.domain;

import com.velvimex.hw.business.domain.param.LoginParam;
import com.velvimex.hw.business.domain.param.RegisterPushParam;
import com.velvimex.hw.business.domain.param.RequestVerifyCodeParam;
import com.velvimex.hw.business.domain.param.UnRegisterPushParam;
import com.velvimex.hw.business.domain.param.UploadFTPLogParam;

/**
 * JNI模型，服务信息对象模型
 *
 */
public class DOServer {

	/**
	 * 修改登录用户的密码
	 * 
	 * @param oldPassword 改前密码
	 * @param newPassword 修改后密码
	 * @param error 错误信息
	 */
	public void changePassword(String oldPassword, String newPassword,
			JNIError error) {
		// Nothing is returned, so success can only be judged from error.
		ChangePassword(oldPassword, newPassword, error);
	}

	/**
	 * 修改登录用户的密码
	 * 
	 * @param oldPassword 改前密码
	 * @param newPassword 修改后密码
	 * @param jnError 错误信息
	 */
	private native void ChangePassword(String oldPassword, String newPassword,
			JNIError jnError);

	/**
	 * 清除所有缓存
	 */
	public void clearAllBuffer() {
		// Errors from the native side are discarded.
		ClearAllBuffer(new JNIError());
	}

	/**
	 * 清除所有缓存
	 */
	private native void ClearAllBuffer(JNIError jnError);

	/**
	 * @param alarmId 要创建的告警编号
	 * @param error 错误信息
	 * @return 由该id创建的DOAlarm对象
	 */
	public DOAlarm createAlarm(String alarmId, JNIError error) {
		return CreateAlarm(alarmId, error);
	}

	/**
	 * @param alarmId 要创建的告警编号
	 * @param jnError 错误信息
	 * @return 由该id创建的DOAlarm对象
	 */
	private native DOAlarm CreateAlarm(String alarmId, JNIError jnError);

	/**
	 * Turns a string back into a DOView, the reverse of serializeView. Unlike serializeView, it
	 * exposes native errors to the caller.
	 */
	public DOView deserializeView(String content, JNIError error) {

		return DeserializeView(content, error);
	}

	private native DOView DeserializeView(String content, JNIError jnError);

	/**
	 * 获取服务器地址
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 服务器地址
	 */
	private native String GetAddress(JNIError jnError);

	/**
	 * 获取服务器端口号
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 服务器端口号
	 */
	private native int GetPort(JNIError jnError);

	/**
	 * 获取FTP服务
	 * 
	 * @return FTP服务
	 */
	public DOFTPServer getFTPServer() {

		return GetFTPServer(new JNIError());
	}

	/**
	 * 获取FTP服务
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return FTP服务
	 */
	private native DOFTPServer GetFTPServer(JNIError jnError);

	/**
	 * 获取登录时间间隔
	 * 
	 * @return 登录时间间隔
	 */
	public long getLoginTime() {

		// The interval is returned as a long, and its unit is set by the native side.
		return GetLoginTimeInterval(new JNIError());
	}

	/**
	 * 获取登录时间间隔
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 登录时间间隔
	 */
	private native long GetLoginTimeInterval(JNIError jnError);

	/**
	 * 获取最大的登录重试次数.
	 * 
	 * @return 最大登录重试次数
	 */
	public int getRetryCount() {

		return GetRetryCount(new JNIError());
	}

	/**
	 * 获取最大的登录重试次数.
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 最大登录重试次数
	 */
	private native int GetRetryCount(JNIError jnError);

	/**
	 * 获取服务器类型
	 * 
	 * @return 服务器类型
	 */
	public int getServerType() {

		// Compare the result with SERVER_TYPE_PROFESSIONAL and SERVER_TYPE_EXPRESS below.
		return GetServerType(new JNIError());
	}

	/**
	 * 获取服务器类型
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 服务器类型
	 */
	private native int GetServerType(JNIError jnError);

	/**
	 * 获取服务器版本号
	 * 
	 * 
	 * @return 服务器版本号
	 */
	public String getServerVersion() {
		return GetVersion(new JNIError());
	}

	/**
	 * 获取服务器版本号
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 服务器版本号
	 */
	private native String GetVersion(JNIError jnError);

	/**
	 * 获取视频代理服务器IP
	 * 
	 * @return 视频代理服务器IP
	 */
	public String getVagAddress() {

		return GetVagAddress(new JNIError());
	}

	/**
	 * 获取视频代理服务器IP
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 视频代理服务器IP
	 */
	private native String GetVagAddress(JNIError jnError);

	/**
	 * 获取视频代理服务器端口号
	 * 
	 * @return 视频代理服务器端口号
	 */
	public int getVagPort() {

		return GetVagPort(new JNIError());
	}

	/**
	 * 获取视频代理服务器端口号
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 视频代理服务器端口号
	 */
	private native int GetVagPort(JNIError jnError);

	/**
	 * 获取WebAPP的URL
	 * 
	 * 
	 * @return Web App的URL
	 */
	public String getWebAppUrl() {
		return GetWebAppUrl(new JNIError());
	}

	/**
	 * 获取WebAPP的URL
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return Web App的URL
	 */
	private native String GetWebAppUrl(JNIError jnError);

	/**
	 * 登录到服务，并返回DOUser对象
	 * 
	 * @param param 登陆参数
	 * @param error 错误信息
	 * 
	 * @return 用户对象
	 */
	public DOUser login(LoginParam param, JNIError error) {
		// On failure, the reason is in error. Check it rather than relying on the returned
		// reference alone.
		return Login(param, error);
	}

	/**
	 * 登录到服务，并返回DOUser对象
	 * 
	 * @param param 登陆参数
	 * @param jnError 错误信息
	 * 
	 * @return 用户对象
	 */
	private native DOUser Login(LoginParam param, JNIError jnError);

	/**
	 * 注销当前用户登录
	 */
	public void logout() {
		// Logout errors are discarded, so a caller cannot tell whether it succeeded.
		Logout(new JNIError());
	}

	/**
	 * 注销当前用户登录
	 * 
	 * @param jnError 错误信息
	 */
	private native void Logout(JNIError jnError);

	/**
	 * 注册告警推送
	 * 
	 * @param registerPushParam 注册参数
	 * @param error 错误信息
	 */
	public void registerPush(RegisterPushParam registerPushParam, JNIError error) {
		// The native boolean is dropped here. Callers must judge success from error.
		RegisterPush(registerPushParam, error);
	}

	/**
	 * 注册告警推送
	 * 
	 * @param registerPushParam 注册参数
	 * @param jnError 错误信息
	 * 
	 * @return true注册成功 false注册失败
	 */
	private native boolean RegisterPush(
			RegisterPushParam registerPushParam, JNIError jnError);

	/**
	 * 在登录前请求验证码信息，此接口调用可以不用先登录.
	 * 
	 * @param param 请求验证码的参数
	 * @param error 错误信息
	 * 
	 * @return 验证码图片的byte数组
	 */
	public byte[] requestVerifyCode(RequestVerifyCodeParam param, JNIError error) {
		return RequestVerifyCode(param, error);
	}

	/**
	 * 在登录前请求验证码信息，此接口调用可以不用先登录.
	 * 
	 * @param param 请求验证码的参数
	 * @param jnError 错误信息
	 * 
	 * @return 验证码图片的byte数组
	 */
	private native byte[] RequestVerifyCode(
			RequestVerifyCodeParam param, JNIError jnError);

	public String serializeView(DOView view) {

		// Any native failure is discarded, so a null or empty result gives no reason.
		return SerializeView(view, new JNIError());
	}

	private native String SerializeView(DOView view, JNIError jnError);

	/**
	 * 取消告警推送
	 * 
	 * @param registerPushParam 注销参数
	 * @param error 错误信息
	 */
	public void unregisterPush(UnRegisterPushParam registerPushParam,
			JNIError error) {
		// The native boolean is dropped here, as in registerPush. Success can only be judged from
		// error.
		UnregisterPush(registerPushParam, error);
	}

	/**
	 * 取消告警推送
	 * 
	 * @param registerPushParam 注销参数
	 * @param jnError 错误信息
	 * 
	 * @return true注销成功 false 注销失败
	 */
	private native boolean UnregisterPush(
			UnRegisterPushParam registerPushParam, JNIError jnError);
	
	/**
	 * 上传FTP日志
	 * @param uploadParam 上传参数
	 * @param error 错误信息
	 * @return true 上传成功  false 上传失败
	 */
	public boolean uploadFTPLog(UploadFTPLogParam uploadParam, JNIError error) {
		// Unlike the push methods, this returns the native result directly.
		return UploadFTPLog(uploadParam, error);
	}
	
	/**
	 * 上传FTP日志
	 * @param uploadParam 上传参数
	 * @param error 错误信息
	 * @return 上传是否成功
	 */
	private native boolean UploadFTPLog(UploadFTPLogParam uploadParam, JNIError error);

	/**
	 * 告警服务类型，专业版本告警
	 */
	public final static int SERVER_TYPE_PROFESSIONAL = 1;

	/**
	 * 告警服务类型，标准版本不告警
	 */
	public final static int SERVER_TYPE_EXPRESS = 0;
}
