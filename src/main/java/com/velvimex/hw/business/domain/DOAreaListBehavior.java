package com.velvimex.hw.business.domain;

import java.util.ArrayList;

/**
 * Paged list of sub-areas. The request methods report through the caller's error, and getAreaList
 * reads what the native side currently holds.
 */
public class DOAreaListBehavior {

	/**
	 * 获取所有数据信息
	 * 
	 * @param error
	 *            错误信息
	 * 
	 * @return 区域列表
	 */
	public ArrayList<DOArea> getAreaList(JNIError error) {
		return GetAll(error);
	}

	/**
	 * 获取所有数据信息
	 * 
	 * @param jnError
	 *            错误信息
	 * 
	 * @return 区域列表
	 */
	private native ArrayList<DOArea> GetAll(JNIError jnError);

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
