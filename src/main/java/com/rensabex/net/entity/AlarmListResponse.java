/*
 * One page of alarms, with paging counters and a status code.
 */
package com.rensabex.net.entity;

/**
 * 查询告警列表的返回结果类
 * 
 */
public class AlarmListResponse {

	public int totalNum;
	public int pageIndex;
	public int pageSize;
	public Alarm[] alarms;

	/**
	 * 查询结果以及可能出现错误情况时的错误标识。
	 *
	 */
	public int statusCode;
}
