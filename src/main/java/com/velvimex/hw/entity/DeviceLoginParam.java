package com.velvimex.hw.entity;

/**
 * What the upload gateway (VAG) login of this phone as a device needs: the gateway's address and
 * port, the device id (the device number) and user name; password, device name and serial number
 * stay empty unless set.
 */
public class DeviceLoginParam {
    private String serverIp = "";
    private int serverPort = 0;
    private String userName = "";
    private String deviceId = "";
    private String password = "";
    private String deviceName = "";
    private String serialNumber = "";

    /** The gateway address. */
    public void setHost(String host) {
        this.serverIp = host;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setPort(int port) {
        this.serverPort = port;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    /** The device id the gateway knows this phone by. */
    public void setDomain(String domain) {
        this.deviceId = domain;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPassword() {
        return password;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
