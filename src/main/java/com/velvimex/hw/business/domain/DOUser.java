package com.velvimex.hw.business.domain;

import com.velvimex.hw.business.domain.param.GetSearchCameraListBehaviorParam;

/**
 * Wraps the logged-in user's native object. The root area, view list and favorite list behaviors
 * are cached after their first non-null result; every other call goes to the native side.
 */
public class DOUser {

	/**
	 * 添加视图
	 * @param modifyView 要修改的视图参数
	 * @param error  错误信息
	 * @return  该视图新建是否成功
	 */
	public boolean addView(DOModifyView modifyView, JNIError error) {
		// Success is returned as a boolean, and the failure reason is placed in error.
		return AddView(modifyView, error);
	}

	/**
	 * 添加视图
	 * @param modifyView 要修改的视图参数
	 * @param jnError  错误信息
	 * @return  该视图新建是否成功
	 */
	private native boolean AddView(DOModifyView modifyView,
			JNIError jnError);

	public DOModifyView createModifyView(JNIError error) {

		return CreateModifyView(error);
	}

	private native DOModifyView CreateModifyView(JNIError jnError);

	public boolean deleteView(DOView viewObj, JNIError error) {

		return DeleteView(viewObj, error);
	}

	private native boolean DeleteView(DOView viewObj, JNIError jnError);

	public boolean editView(DOModifyView modifyView, DOView viewObj,
			JNIError error) {

		return EditView(modifyView, viewObj, error);
	}

	private native boolean EditView(DOModifyView modifyView, DOView viewObj,
			JNIError jnError);

	/**
	 * 收藏当前摄像头
	 * 
	 * @param camera 摄像机对象
	 * @param error  错误信息
	 * 
	 * @return true收藏成功 false收藏失败
	 */
	public boolean favoriteCamera(DOCamera camera, JNIError error) {
		// Used by FavoriteBusinessImpl.checkCamera.
		return FavoriteCamera(camera, error);
	}

	/**
	 * 收藏当前摄像头
	 * 
	 * @param camera 摄像机对象
	 * @param jnError  错误信息
	 * 
	 * @return true收藏成功 false收藏失败
	 */
	private native boolean FavoriteCamera(DOCamera camera, JNIError jnError);

	public DOAlarmListBehavior getAlarmListBehavior(int alarmType,
			int alarmQueryMode, int searchTime, JNIError error, Boolean isMarked) {

		// Not cached, so every call goes to the native side with the given filters. isMarked is
		// boxed, so null can be passed through.
		return GetAlarmListBehavior(alarmType, alarmQueryMode, searchTime,
				error, isMarked);
	}

	private native DOAlarmListBehavior GetAlarmListBehavior(
			int alarmType, int alarmQueryMode, int searchTime, JNIError jnError,
			Boolean isMarked);

	private DOCameraListBehavior mDOCameraListBehavior;

	/**
	 * 获取收藏摄像头列表行为
	 * 
	 * @return 所有数据信息
	 */
	public DOCameraListBehavior getFavoriteListBehavior() {

		// A null result is not kept, so the next call tries again. The error from each attempt is
		// discarded.
		if (null == mDOCameraListBehavior) {
			mDOCameraListBehavior = GetFavoriteCameraListBehavior(new JNIError());
		}
		return mDOCameraListBehavior;
	}

	/**
	 * 获取收藏摄像头列表行为
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 所有数据信息
	 */
	private native DOCameraListBehavior GetFavoriteCameraListBehavior(
			JNIError jnError);

	/**
	 * 获取用户的名称
	 * 
	 * @return 名称
	 */
	public String getName() {
		return GetName(new JNIError());
	}

	/**
	 * 获取用户的名称
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 名称
	 */
	private native String GetName(JNIError jnError);

	/**
	 * 获取指定摄像头的PTZ行为。
	 * 
	 * @param camera CAMERA 对象。
	 * 
	 * @return ptz的行为
	 */
	public DOPTZBehavior getPTZBehavior(DOCamera camera) {
		// Not cached, and the error is discarded, so a null result gives no reason.
		return GetPTZBehavior(camera, new JNIError());
	}

	/**
	 * 获取指定摄像头的PTZ行为。
	 * 
	 * @param camera 摄像机对象
	 * @param jnError 错误信息
	 * 
	 * @return ptz的行为
	 */
	private native DOPTZBehavior GetPTZBehavior(DOCamera camera,
			JNIError jnError);

	/**
	 * 获取权限
	 * 
	 * @param camera 摄像头
	 * 
	 * @param permissionType 权限码
	 * @return true
	 */
	public boolean getPermission(DOCamera camera, int permissionType) {
		// Native errors are discarded, so callers see only the boolean.
		return GetPermission(camera, permissionType, new JNIError());
	}

	/**
	 * 获取权限
	 * 
	 * @param camera 摄像头
	 * @param permissionType 权限码
	 * @param jnError 错误信息
	 * 
	 * @return true
	 */
	private native boolean GetPermission(DOCamera camera,
			int permissionType, JNIError jnError);

	/**
	 * 获取根区域
	 * 
	 * @param error 错误信息
	 * 
	 * @return 根区域
	 */
	public DOArea getRootArea(JNIError error) {
		// Cached once non-null. After that the error argument is never touched and the native root
		// is never read again.
		if (null == mRootArea) {
			mRootArea = GetRootArea(error);
		}
		return mRootArea;
	}

	/**
	 * 获取根区域
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 根区域
	 */
	private native DOArea GetRootArea(JNIError jnError);

	private DOArea mRootArea;

	/**
	 * 获取根据条件过滤的摄像头列表
	 * 
	 * @param conditionParam 条件过滤过滤的对象
	 * 
	 * @return 符合条件摄像头列表
	 */
	public DOCameraListBehavior getSearchCameraListBehavior(
			GetSearchCameraListBehaviorParam conditionParam) {

		// Not cached, so each call queries the native side. Errors are discarded.
		return GetSearchCameraListBehavior(conditionParam, new JNIError());
	}

	/**
	 * 获取根据条件过滤的摄像头列表
	 * 
	 * @param conditionParam 条件过滤过滤的对象
	 * @param error 错误信息
	 * 
	 * @return 符合条件摄像头列表
	 */
	private native DOCameraListBehavior GetSearchCameraListBehavior(
			GetSearchCameraListBehaviorParam conditionParam, JNIError error);

	/**
	 * 获取用户类型
	 * 
	 * @return 用户类型
	 */
	public int getUserType() {

		return GetUserType(new JNIError());
	}

	/**
	 * 获取用户类型
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 用户类型
	 */
	private native int GetUserType(JNIError jnError);

	private DOViewListBehavior mDOViewListBehavior;

	/**
	 * 获取视图列表
	 * 
	 * @param error 错误信息
	 * 
	 * @return 视图列表
	 */
	public DOViewListBehavior getViewListBehavior(JNIError error) {
		// Same rule as getRootArea: the first non-null result is kept, and a later error argument
		// stays untouched.
		if (null == mDOViewListBehavior) {
			mDOViewListBehavior = GetViewListBehavior(error);
		}
		return mDOViewListBehavior;
	}

	/**
	 * 获取视图列表
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 视图列表
	 */
	private native DOViewListBehavior GetViewListBehavior(JNIError jnError);

	/**
	 * 添加报警标记
	 * 
	 * @param alarm
	 *            DOALARM 对象
	 * @param error
	 *            错误信息
	 * @return 成功返回true，失败返回false
	 * 
	 */
	public boolean markAlarm(DOAlarm alarm, JNIError error) {
		return MarkAlarm(alarm, error);
	}

	/**
	 * 添加报警标记
	 * 
	 * @param alarm
	 *            DOALARM 对象
	 * @param jnError
	 *            错误信息
	 * @return 成功返回true，失败返回false
	 * 
	 */
	private native boolean MarkAlarm(DOAlarm alarm, JNIError jnError);

	/**
	 * 取消摄像头收藏
	 * 
	 * @param camera 摄像头
	 * @param error 错误信息
	 * 
	 * @return true取消成功 false取消失败
	 */
	public boolean unFavoriteCamera(DOCamera camera, JNIError error) {
		// Used by FavoriteBusinessImpl.hasPermission.
		return UnFavoriteCamera(camera, error);

	}

	/**
	 * 取消摄像头收藏
	 * 
	 * @param camera 摄像头
	 * @param jnError 错误信息
	 * 
	 * @return true取消成功 false取消失败
	 */
	private native boolean UnFavoriteCamera(DOCamera camera, JNIError jnError);

	public boolean unMarkAlarm(DOAlarm alarm, JNIError error) {

		return UnmarkAlarm(alarm, error);
	}

	private native boolean UnmarkAlarm(DOAlarm alarm, JNIError jnError);
}
