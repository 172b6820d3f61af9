/*
 * A camera's details plus a status code; camera starts as an empty Camera, not null.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 查询镜头详情 返回结果类
 * 
 */
public class CameraResponse extends BasePTZResponse {
	/**
	 * cluster状态码
	 */
	public int statusCode;
	public Camera camera = new Camera();
}
