package com.rensabex.net.entity;

/**
 * 删除视图的返回结果类
 *
 */
public class DeleteViewResponse {
	/**
	 * 请求结果代码。
	 */
	public int statusCode = 0;

}
