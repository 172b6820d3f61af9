// Stand-in for a type of the vendor's device SDK (served by no registry).
package com.hikvision.netsdk;

/** Stand-in for what the device SDK tells of a device at login: its first channel and channel count. */
public class NET_DVR_DEVICEINFO_V30 {
    public byte byStartChan;
    public byte byChanNum;
}
