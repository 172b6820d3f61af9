/*
 * Result of adding a view: the new view's ID and a status code that defaults to 0.
 */
package com.rensabex.net.entity;

/**
 * 新增视图的返回结果类
 *
 */
public class AddViewResponse {

	public AddViewResponse() {
	}

	public AddViewResponse(int viewID, int statusCode) {
		this.viewID = viewID;
		this.statusCode = statusCode;
	}

	/**
	 * 该视图的唯一标识。
	 */
	public int viewID;

	/**
	 * 返回码
	 */
	public int statusCode = 0;

}
