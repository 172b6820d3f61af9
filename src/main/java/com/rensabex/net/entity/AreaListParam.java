/*
 * Request data for one page of the child areas under parentAreaID.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 查询区域列表的参数类
 * 
 */
public class AreaListParam extends BaseParam {

	/**
	 * pageIndex comes before pageSize; both are int, so passing them swapped still compiles and
	 * silently requests the wrong page.
	 */
	public AreaListParam(String sessionID, String parentAreaID, int pageIndex, int pageSize) {
		this.sessionID = sessionID;
		this.parentAreaID = parentAreaID;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	public AreaListParam() {
	}

	public String sessionID;

	/**
	 * 父节点ID。
	 */
	public String parentAreaID;

	/**
	 * 当前页。
	 */
	public int pageIndex;

	/**
	 * 每页所显示的个数。
	 */
	public int pageSize;
}
