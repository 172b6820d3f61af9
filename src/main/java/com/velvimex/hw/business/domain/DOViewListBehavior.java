package com.velvimex.hw.business.domain;

import java.util.ArrayList;

/**
 * Paged view list. Unlike the other list behaviors, hasMoreData takes the caller's error, so every
 * call here can report native failures.
 */
public class DOViewListBehavior {

	/**
	 * 获取所有数据信息
	 * 
	 * @param error 错误信息
	 * 
	 * @return 视图列表
	 */
	public ArrayList<DOView> getAll(JNIError error) {

		return GetAll(error);
	}

	/**
	 * 是否有更多数据
	 * 
	 * @param error 错误信息
	 * 
	 * @return true 表示有 ,false 表示没有
	 */
	public boolean hasMoreData(JNIError error) {

		return HasMoreData(error);
	}

	private native ArrayList<DOView> GetAll(JNIError jnError);

	/**
	 * 是否有更多数据
	 * 
	 * @param jnError 错误信息
	 * 
	 * @return true 表示有 ,false 表示没有
	 */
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
