package com.velvimex.hw.business.domain;

/**
 * JNI模型，区域信息对象模型
 *
 */
public class DOArea {

	/**
	 * Each behavior is fetched from native once and then reused. Separate locks keep area and
	 * camera lookups from blocking each other.
	 */
	private DOAreaListBehavior mDOAreaListBehavior;

	private DOCameraListBehavior mDOCameraListBehavior;

	private Object mAreaBehaviorLock = new Object();
	private Object mCameraBehaviorLock = new Object();

	/**
	 * 获取子区域列表行为
	 * 
	 * @param error
	 *            错误信息
	 * 
	 * @return 子区域列表添加删除编辑等行为管理
	 */
	public DOAreaListBehavior getAreaBehavior(JNIError error) {

		// A null result is not cached, so the next call asks the native side again. Once a value
		// is cached, the error argument is left untouched.
		synchronized (mAreaBehaviorLock) {
			if (null == mDOAreaListBehavior) {
				mDOAreaListBehavior = GetAreaBehavior(error);
			}
			return mDOAreaListBehavior;
		}
	}

	/**
	 * 获取子区域列表行为
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 子区域列表添加删除编辑等行为管理
	 */
	private native DOAreaListBehavior GetAreaBehavior(JNIError jnError);

	/**
	 * 获取摄像头列表行为
	 * 
	 * @param error
	 *            错误信息
	 * 
	 * @return 摄像头列表行为
	 */
	public DOCameraListBehavior getCameraBehavior(JNIError error) {
		// Same caching rule as getAreaBehavior, under its own lock.
		synchronized (mCameraBehaviorLock) {
			if (null == mDOCameraListBehavior) {
				mDOCameraListBehavior = GetCameraBehavior(error);
			}
			return mDOCameraListBehavior;
		}
	}

	/**
	 * 获取摄像头列表行为
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 摄像头列表行为
	 */
	private native DOCameraListBehavior GetCameraBehavior(JNIError jnError);

	/**
	 * 获取父区域
	 * 
	 * @param error
	 *            错误信息
	 * 
	 * @return 父区域
	 */
	public DOArea getFatherArea(JNIError error) {
		// Not cached, so every call goes to the native side.
		return GetFatherArea(error);
	}

	/**
	 * 获取父区域
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 父区域
	 */
	private native DOArea GetFatherArea(JNIError jnError);

	/**
	 * 获取区域名称
	 * 
	 * @param error
	 *            错误信息
	 * 
	 * @return 区域名称
	 */
	public String getName(JNIError error) {
		return GetName(error);
	}

	/**
	 * 获取区域名称
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 区域名称
	 */
	private native String GetName(JNIError jnError);
}
