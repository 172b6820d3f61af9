/*
 * One page of areas, with paging counters, a total count and a status code.
 */
package com.rensabex.net.entity;

import com.rensabex.net.LocalConstant;

public class AreaListResponse {

	/**
	 * Starts with CREATE_NUM (32) null slots, so the array length does not show how many areas
	 * came back.
	 */
	public Area area[] = new Area[LocalConstant.CREATE_NUM];

	/**
	 * 当前页。
	 */
	public int pageIndex;
	/**
	 * 每页返回的个数。
	 */
	public int pageSize;
	/**
	 * 资源目录总数。
	 */
	public int totalNum;
	/**
	 * 查询结果以及可能出现错误情况时的错误标识码。
	 */
	public int statusCode;
}
