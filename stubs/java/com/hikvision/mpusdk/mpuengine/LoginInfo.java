// Stand-in for the upload (MPU) SDK's LoginInfo, a vendor class that no registry serves.
package com.hikvision.mpusdk.mpuengine;

/** What MPUEngine.login/relogin send to the upload gateway; strings as bytes. */
public class LoginInfo {
    public byte[] servIP;
    public int servPort;
    public byte[] deviceID;
    public byte[] name;
    public byte[] password;
    public byte[] deviceName;
    public byte[] serialNumber;
}
