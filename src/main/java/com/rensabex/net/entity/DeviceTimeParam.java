/*
 * Request data for reading a device's local time, addressed directly by IP, port, user name and
 * password instead of by session.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 设备获取本地时间的参数类
 * 
 */
public class DeviceTimeParam extends BaseParam {

	/**
	 * devicePassword comes before deviceUserName here, and both are String, so passing them
	 * swapped still compiles.
	 */
	public DeviceTimeParam(String deviceIP, String devicePassword, String deviceUserName, int devicePort) {
		super();
		this.deviceIP = deviceIP;
		this.devicePassword = devicePassword;
		this.deviceUserName = deviceUserName;
		this.devicePort = devicePort;
	}

	public DeviceTimeParam() {
		super();
	}

	/** 设备IP */
	public String deviceIP;

	/** 设备密码 */
	public String devicePassword;

	/** 设备用户名 */
	public String deviceUserName;

	/** 设备端口 */
	public int devicePort;

}
