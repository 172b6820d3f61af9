/*
 * Request data for a pushed alarm's details, identified within a session by the device indexCode
 * and alarmType.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 告警push详情的参数类
 */
public class AlarmPushDetailParam extends BaseParam {

	/**
	 * The parameter is spelled sessionId but it fills the sessionID field.
	 */
	public AlarmPushDetailParam(String sessionId, String indexCode, int alarmType) {
		this.sessionID = sessionId;
		this.indexCode = indexCode;
		this.alarmType = alarmType;
	}

	public AlarmPushDetailParam() {
	}

	public String sessionID;

	/**
	 * 查询获得的当前设备indexcode
	 */
	public String indexCode;

	/**
	 * 查询获得的当前设备告警类型
	 */
	public int alarmType;
}
