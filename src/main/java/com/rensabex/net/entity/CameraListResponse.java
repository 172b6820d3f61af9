package com.rensabex.net.entity;

import com.rensabex.net.LocalConstant;

/**
 * 搜索镜头列表 的返回结果类
 * 
 */
public class CameraListResponse {

	/**
	 * 总数
	 */
	public int totalNum = 0;

	/**
	 * 返回结果的第几页
	 */
	public int pageIndex = 0;

	/**
	 * 每页个数
	 */
	public int pageSize = 0;

	/**
	 * 返回码
	 */
	public int statusCode = 0;

	/**
	 * 镜头列表
	 */
	public Camera[] cameras = new Camera[LocalConstant.CREATE_NUM];
}
