/*
 * Pairs a device's local time and its time zone, both kept as strings.
 */
package com.rensabex.net.entity;

public class DeviceTime {

	public DeviceTime() {
	}

	public DeviceTime(String localTime, String timeZone) {
		this.localTime = localTime;
		this.timeZone = timeZone;
	}

	/**
	 * 本地时间
	 */
	public String localTime;

	/**
	 * 时区
	 */
	public String timeZone;
}
