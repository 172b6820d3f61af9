/*
 * A device's details and a status code. The no-argument form starts device as an empty Device; the
 * two-argument form stores whatever is passed, null included.
 */
package com.rensabex.net.entity;

/**
 * 查找设备详情的返回结果类
 *
 */

public class DeviceResponse {

	public DeviceResponse(Device device, int statusCode) {
		this.device = device;
		this.statusCode = statusCode;
	}

	public DeviceResponse() {
	}

	/**
	 * 设备信息
	 */
	public Device device = new Device();

	/**
	 * cluster 状态输出
	 */
	public int statusCode;
}
