/*
 * Data holder for one alarm record and the element type of AlarmListResponse.alarms; it links the
 * alarm to a camera through cameraID and cameraName.
 */
package com.rensabex.net.entity;

public class Alarm {
	public int id;
	public String guid;

	public String sourceName;

	public int sourceType;
	/**
	 * 告警事件类型
	 */
	public int eventType;

	/**
	 * 是否标记
	 */
	public boolean alarmMarked;
	/**
	 * 告警时间
	 */
	public String startTime;
	/**
	 * 告警名称
	 */
	public String alarmName;
	/**
	 * 关联的cameraID
	 */
	public int cameraID;

	public String cameraName;
}
