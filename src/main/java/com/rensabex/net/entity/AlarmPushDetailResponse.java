package com.rensabex.net.entity;

/**
 * 告警push详情的返回结果类
 *
 */
public class AlarmPushDetailResponse {
	/** 设备indexCode */
	public String cameraIndexCode;

	/** 设备的名字 */
	public String name;

	/** 返回码 */
	public int statusCode;
}
