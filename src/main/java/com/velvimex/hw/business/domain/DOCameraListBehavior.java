package com.velvimex.hw.business.domain;

import java.util.ArrayList;

/**
 * JNI模型，摄像头列表
 *
 */
public class DOCameraListBehavior {

	/**
	 * 获取所有数据信息
	 * 
	 * @param error 错误信息
	 * 
	 * @return 摄像头列表
	 */
	public ArrayList<DOCamera> getCameraList(JNIError error) {
		// FavoriteBusinessImpl.checkPage uses this list and treats error code 100 from the page
		// requests as success.
		return GetAll(error);
	}

	/**
	 * 获取所有数据信息
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return 摄像头列表
	 */
	private native ArrayList<DOCamera> GetAll(JNIError jnError);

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
	 * @param error 错误信息
	 */
	public void requestFirstPage(JNIError error) {
		RequestFirstPage(error);
	}

	/**
	 * 请求第一页数据
	 * 
	 * @param jnError 错误信息
	 */
	private native void RequestFirstPage(JNIError jnError);

	/**
	 * 请求下一页数据
	 * 
	 * @param error 错误信息
	 */
	public void requestNextPage(JNIError error) {
		RequestNextPage(error);
	}

	/**
	 * 请求下一页数据
	 * 
	 * @param jnError 错误信息
	 */
	private native void RequestNextPage(JNIError jnError);

	/**
	 * 请求上一页数据
	 * 
	 * @param error 错误信息
	 * 
	 */
	public void requestPrevPage(JNIError error) {
		RequestPrevPage(error);
	}

	/**
	 * 请求上一页数据
	 * 
	 * @param jnError 错误信息
	 * 
	 */
	private native void RequestPrevPage(JNIError jnError);
}
