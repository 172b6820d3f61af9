/*
 * A device's local time plus an error code that defaults to 0.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BasePTZResponse;

/**
 * 设备获取本地时间的返回结果类
 *
 */
public class DeviceTimeResponse extends BasePTZResponse {

	/**
	 * Replaces the default empty DeviceTime with the given one, which may be null.
	 */
	public DeviceTimeResponse(DeviceTime deviceTime, int statusCode) {
		super();
		this.deviceTime = deviceTime;
		this.statusCode = statusCode;
	}

	public DeviceTimeResponse() {
		super();
	}

	/** 本地时间 */
	public DeviceTime deviceTime = new DeviceTime();

	/** 错误码 */
	public int statusCode = 0;

}
