package com.velvimex.hw.business.domain;

import java.util.ArrayList;

/**
 * Paged alarm list. The request methods move the native page and report through the caller's
 * error, and getAlarmList reads what the native side currently holds.
 */
public class DOAlarmListBehavior {

	/**
	 * 获取所有数据信息
	 * 
	 * @param error
	 *            错误信息
	 * 
	 * @return 报警列表
	 */
	public ArrayList<DOAlarm> getAlarmList(JNIError error) {
		return GetAll(error);
	}

	/**
	 * 获取所有数据信息
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 列表
	 */
	private native ArrayList<DOAlarm> GetAll(JNIError jnError);

	/**
	 * The error is discarded here, so callers see only the boolean.
	 */
	public boolean hasMoreData() {
		return HasMoreData(new JNIError());
	}

	private native boolean HasMoreData(JNIError jnError);

	/**
	 * 请求第一页数据
	 * 
	 * @param error
	 *            错误信息
	 */
	public void requestFirstPage(JNIError error) {
		RequestFirstPage(error);
	}

	/**
	 * 请求第一页数据
	 * 
	 * @param jnError
	 *            错误信息
	 */
	private native void RequestFirstPage(JNIError jnError);

	/**
	 * 请求下一页数据
	 * 
	 * @param error
	 *            错误信息
	 */
	public void requestNextPage(JNIError error) {
		RequestNextPage(error);
	}

	/**
	 * 请求下一页数据
	 * 
	 * @param jnError
	 *            错误信息
	 */
	private native void RequestNextPage(JNIError jnError);

	/**
	 * 请求上一页数据
	 * 
	 * @param error
	 *            错误信息
	 * 
	 */
	public void requestPrevPage(JNIError error) {
		RequestPrevPage(error);
	}

	/**
	 * 请求上一页数据
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 */
	private native void RequestPrevPage(JNIError jnError);
}
