/*
 * Request data for listing alarms between startTime and endTime, filtered by markStatus and
 * limited by pageSize; it carries no page index.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 查询告警列表的参数类
 *
 */
public class AlarmListParam extends BaseParam {

	/**
	 * startTime and endTime are adjacent long arguments, so passing them swapped still compiles;
	 * keep the start before the end.
	 */
	public AlarmListParam(String sessionID, long startTime, long endTime, int markStatus, int pageSize) {
		this.sessionID = sessionID;
		this.startTime = startTime;
		this.endTime = endTime;
		this.markStatus = markStatus;
		this.pageSize = pageSize;
	}

	public AlarmListParam() {
	}

	public String sessionID;
	public long startTime;
	public long endTime;
	public int markStatus;
	public int pageSize;
}
