package com.velvimex.hw.business.domain;

import com.velvimex.hw.business.domain.param.SnapshotParam;

import java.util.List;

/**
 * JNI模型，摄像头对象模型
 *
 */
public class DOCamera {

	/**
	 * 获取摄像头类型
	 * 
	 * @param error 错误信息
	 * 
	 * @return 摄像头类型
	 */
	public int getCameraType(JNIError error) {
		// Methods that take a JNIError let the caller see native failures. The no-argument ones
		// create and discard their own, so their results carry no failure signal.
		return GetCameraType(error);
	}

	/**
	 * 获取摄像头类型
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 摄像头类型
	 */
	private native int GetCameraType(JNIError jnError);
	
	/**
	 * 是否可以预览
	 * @return
	 */
	public boolean getCanLiveView() {
		// Capability flags come straight from native and are never cached, so each call crosses
		// JNI.
		return GetCanLiveView(new JNIError());
	}
	
	private native boolean GetCanLiveView(JNIError jnError);
	
	public boolean getCanPlayback() {
		return GetCanPlayback(new JNIError());
	}
	
	private native boolean GetCanPlayback(JNIError jnError);
	
	public boolean getCanRecording() {
		return GetCanRecording(new JNIError());
	}
	
	private native boolean GetCanRecording(JNIError jnError);

	public boolean getCanTwoWayAudio() {
		return GetCanTwoWayAudio(new JNIError());
	}
	
	private native boolean GetCanTwoWayAudio(JNIError jnError);
	/**
	 * 获取父区域
	 * 
	 * @param error 错误信息
	 * 
	 * @return 父区域
	 */
	public DOArea getFatherArea(JNIError error) {
		return GetFatherArea(error);
	}

	/**
	 * 获取父区域
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 父区域
	 */
	private native DOArea GetFatherArea(JNIError jnError);

	/**
	 * 获取鱼眼类型
	 * 
	 * @return 鱼眼类型
	 */
	public int getFecPlaceType() {

		return GetFecPlaceType(new JNIError());
	}

	/**
	 * 获取鱼眼类型
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 鱼眼类型
	 */
	private native int GetFecPlaceType(JNIError jnError);

	/**
	 * 获取鱼眼类型
	 * 
	 * @return 鱼眼类型
	 */
	public int getFishType() {

		// Calls the same native method as getFecPlaceType, so the two always return the same
		// value.
		return GetFecPlaceType(new JNIError());
	}

	/**
	 * 获取是否是ptz相机
	 * 
	 * @return 是否是ptz相机
	 */
	public boolean getIsPTZControl() {

		return GetIsPTZControl(new JNIError());
	}

	/**
	 * 获取是否是ptz相机
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 是否是ptz相机
	 */
	private native boolean GetIsPTZControl(JNIError jnError);
	
	public int getManufacturer() {
		return GetManufacturer(new JNIError());
	}
	
	private native int GetManufacturer(JNIError jnError);

	/**
	 * 获取摄像头名称
	 * 
	 * @param error 错误信息
	 * 
	 * @return 摄像头名称
	 */
	public String getName(JNIError error) {
		return GetName(error);
	}

	/**
	 * 获取摄像头名称
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 摄像头名称
	 */
	private native String GetName(JNIError jnError);

	/**
	 * 获取摄像头的图像唯一标识
	 * 
	 * @return 摄像头的图像唯一标识，用于做图片的缓存用
	 */
	public String getSnapshotIdentifer() {

		// Same native call as the overload below, but the error is thrown away.
		return GetSnapshotIdentifer(new JNIError());
	}

	/**
	 * 获取摄像头的图像的唯一标识
	 * 
	 * @param error 错误信息
	 * 
	 * @return 摄像头的图像唯一标识，用于做图片的缓存用
	 */
	public String getSnapshotIdentifer(JNIError error) {
		return GetSnapshotIdentifer(error);
	}

	/**
	 * 获取摄像头的图像的唯一标识
	 * 
	 * @return 摄像头的图像唯一标识，用于做图片的缓存用
	 */
	private native String GetSnapshotIdentifer(JNIError jnError);

	/**
	 * 获取摄像头对应的存储位置列表
	 * 
	 * @return 列表
	 */
	public List<DOStorageLocation> getStorageLocationList() {
		// The native method takes no JNIError, so it has no error object to report a failure
		// through.
		return GetStorageLocationList();
	}

	/**
	 * 获取摄像头对应的存储位置列表
	 * 
	 * @return 列表
	 */
	private native List<DOStorageLocation> GetStorageLocationList();

	/**
	 * 摄像头是否收藏
	 * 
	 * @param error 错误信息
	 * 
	 * @return 是否收藏
	 */
	public boolean isCollected(JNIError error) {
		// Not cached, so the answer reflects the native state at the moment of the call.
		return GetIsFavorite(error);
	}

	/**
	 * 摄像头是否收藏
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 是否收藏
	 */
	private native boolean GetIsFavorite(JNIError jnError);

	/**
	 * 摄像头是否在线
	 * 
	 * @return 是否在线
	 */
	public boolean isOnline() {
		return GetIsOnline(new JNIError());
	}

	/**
	 * 摄像头是否在线
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 是否在线
	 */
	private native boolean GetIsOnline(JNIError jnError);


	/**
	 * 请求摄像头信息
	 * 
	 * @param error 错误信息
	 * 
	 * @return 成功返回true，失败返回false
	 */
	public boolean requestCameraInfo(JNIError error) {
		return RequestCameraInfo(error);
	}

	/**
	 * 请求摄像头信息
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 成功返回true，失败返回false
	 */
	private native boolean RequestCameraInfo(JNIError jnError);

	/**
	 * The bytes come straight from the native side. Judge failure from error, not from the array
	 * alone.
	 */
	public byte[] snapshot(SnapshotParam param, JNIError error) {
		return Snapshot(param, error);
	}

	private native byte[] Snapshot(SnapshotParam param, JNIError jnError);
}
