/*
 * Request data for one page of cameras under areaID; setting depthTraversal to true also walks the
 * sub-areas.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 搜索镜头列表的参数类
 * 
 */
public class CameraListParam extends BaseParam {

	/**
	 * Neither constructor sets clientPrivateKey, so it stays null until assigned. pageSize comes
	 * before pageIndex, and because both are int a swap still compiles.
	 */
	public CameraListParam(String sessionID, String areaID, int pageSize, int pageIndex, boolean depthTraversal) {
		this.sessionID = sessionID;
		this.areaID = areaID;
		this.pageSize = pageSize;
		this.pageIndex = pageIndex;
		this.depthTraversal = depthTraversal;
	}

	public CameraListParam() {
	}

	public String sessionID;

	/**
	 * 镜头列表父区域的UUID
	 */
	public String areaID;
	/**
	 * 每页个数
	 */
	public int pageSize;

	/**
	 * 返回结果的第几页
	 */
	public int pageIndex;

	/**
	 * 是否遍历子节点
	 */
	public boolean depthTraversal = false;
	public String clientPrivateKey;
}
