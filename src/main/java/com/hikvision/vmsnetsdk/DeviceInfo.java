/*
 * Mutable holder of device fields. deviceIP, deviceType and deviceSupplier start as null, while
 * the other strings start empty.
 */
package com.hikvision.vmsnetsdk;

public class DeviceInfo {
	public String deviceName = "";
	public String indexCode = "";
	public String deviceIP = null;
	public int devicePort;
	public String userName = "";
	public String password = "";
	public String deviceType = null;
	public String deviceSupplier = null;
}
