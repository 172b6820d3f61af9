/*
 * Request data for one device's details, looked up by deviceID.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 查找设备详情的参数类
 *
 */
public class DeviceParam extends BaseParam {

	/**
	 * clientPrivateKey is not set here and stays null until it is assigned directly.
	 */
	public DeviceParam(String sessionID, String deviceID) {
		this.sessionID = sessionID;
		this.deviceID = deviceID;
	}

	public DeviceParam() {
	}

	public String sessionID;

	/**
	 * 设备ID。
	 */
	public String deviceID;

	public String clientPrivateKey;
}
