package com.velvimex.hw.business.domain;

import java.util.List;

/**
 * JNI模型，存储位置对象模型
 * 
 *
 */

public class DOStorageLocation {

	/**
	 * 获取外界外存是否存在
	 * 
	 * @return 是否存在
	 */
	public boolean getExternalExist() {
		// Every getter here discards its error. Only searchRecordSegments, which is public native,
		// takes the caller's JNIError.
		return GetExternalExist(new JNIError());
	}

	/**
	 * 获取外界外存是否存在
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 是否存在
	 */
	private native boolean GetExternalExist(JNIError jnError);

	/**
	 * 获取名称
	 * 
	 * @return 名称
	 */
	public String getName() {
		return GetName(new JNIError());
	}

	/**
	 * 获取名称
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 名称
	 */
	private native String GetName(JNIError jnError);

	/**
	 * 获取类型
	 * 
	 * @return 类型
	 */
	public int getType() {
		return GetType(new JNIError());
	}

	/**
	 * 获取类型
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 类型
	 */
	private native int GetType(JNIError jnError);

	/**
	 * 是否是外部存储
	 * 
	 * @return 是否是外部存储
	 */
	public boolean isExternal() {
		return IsExternal(new JNIError());
	}

	/**
	 * 是否是外部存储
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 是否是外部存储
	 */
	private native boolean IsExternal(JNIError jnError);

	/**
	 * 查找所有录像片段。
	 * 
	 * @param camera  摄像头
	 * @param startTime 开始时间
	 * @param endTime  结束时间
	 * @param jnError 错误信息
	 * @return 查找结果
	 */
	public native List<DORecordSegment> searchRecordSegments(
			DOCamera camera, int startTime, int endTime, JNIError jnError);
}
