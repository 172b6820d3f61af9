/*
 * Describes one device: its name, address and ports, login credentials, serial number,
 * manufacturer and type codes, and hiddns server details. Camera and DeviceResponse each hold one
 * of these.
 */
package com.rensabex.net.entity;

public class Device {

	public Device() {
	}

	/**
	 * Seven String arguments in a row are told apart only by position, so a swap compiles
	 * silently. The order also differs from the field declarations, with id passed after userName
	 * and password instead of before them. The same risk applies to the four int arguments
	 * manufacturer, type, port and webPort.
	 */
	public Device(String name, String urlFormat, String serialNumber, String address, String userName, String password,
			String id, int manufacturer, int type, int port, int webPort, String hiddnsServAddr,
			String hiddnsDeviceDomain, int hiddnsPort) {
		this.name = name;
		this.urlFormat = urlFormat;
		this.serialNumber = serialNumber;
		this.address = address;
		this.userName = userName;
		this.password = password;
		this.id = id;
		this.manufacturer = manufacturer;
		this.type = type;
		this.port = port;
		this.webPort = webPort;
		this.hiddnsServAddr = hiddnsServAddr;
		this.hiddnsDeviceDomain = hiddnsDeviceDomain;
		this.hiddnsPort = hiddnsPort;
	}

	/**
	 * 设备名称
	 */
	public String name;

	/**
	 * 设备地址格式
	 */
	public String urlFormat;

	/**
	 * 设备序列号
	 */
	public String serialNumber;

	/**
	 * 设备IP地址或域名
	 */
	public String address;

	/**
	 * 设备ID
	 */
	public String id;

	/**
	 * 设备登录用户名
	 */
	public String userName;

	/**
	 * 设备登录密码
	 */
	public String password;

	/**
	 * 设备生产厂商
	 */
	public int manufacturer;

	/**
	 * 设备类型
	 */
	public int type;

	/**
	 * 与设备机客户端交互的设备地址端口
	 */
	public int port;

	/**
	 * 打开设备web的端口
	 */
	public int webPort;

	/**
	 * hiDDNs服务器地址
	 */
	public String hiddnsServAddr;

	/**
	 * Hiddns服务器上的设备域名
	 */
	public String hiddnsDeviceDomain;

	/**
	 * hiDDNs端口。
	 */
	public int hiddnsPort;
}
