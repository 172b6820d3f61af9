package com.velvimex.hw.business.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * JNI模型，报警信息对象模型
 *
 */
public class DOAlarm {

	/**
	 * 获取报警是否已标记
	 * 
	 * @return 是否已标记
	 */
	public boolean getAlarmMarked() {
		// Every getter here passes a throwaway JNIError. A native failure therefore cannot be told
		// apart from a genuine false, 0 or null result.
		return GetAlarmMarked(new JNIError());
	}

	private native boolean GetAlarmMarked(JNIError jnError);

	public int getAlarmType() {

		return GetAlarmType(new JNIError());
	}

	private native int GetAlarmType(JNIError jnError);

	/**
	 * 获取摄像头列表
	 * 
	 * @return 摄像头列表
	 */
	public ArrayList<DOCamera> getCameras() {
		return GetCameras(new JNIError());
	}

	/**
	 * 获取摄像头列表
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 摄像头列表
	 */
	private native ArrayList<DOCamera> GetCameras(JNIError jnError);

	/**
	 * 获取报警时间
	 * 
	 * @return 报警时间
	 */
	public String getDate() {
		// The time arrives as a native-formatted string, not as a date object.
		return GetDateString(new JNIError());
	}

	/**
	 * 获取报警时间
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 报警时间
	 */
	private native String GetDateString(JNIError jnError);

	/**
	 * 获取事件类型
	 * 
	 * @return 事件类型
	 */
	public int getEventType() {

		return GetEventType(new JNIError());
	}

	/**
	 * 获取事件类型
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 事件类型
	 */
	private native int GetEventType(JNIError jnError);

	public List<String> getLocArgs() {

		return GetLocArgs(new JNIError());
	}

	private native List<String> GetLocArgs(JNIError jnError);

	public String getLocKey() {

		return GetLocKey(new JNIError());
	}

	private native String GetLocKey(JNIError jnError);

	/**
	 * 获取报警源名称
	 * 
	 * @return 报警源名称
	 */
	public String getName() {
		return GetSourceName(new JNIError());
	}

	/**
	 * 获取报警源名称
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 报警源名称
	 */
	private native String GetSourceName(JNIError jnError);
}
