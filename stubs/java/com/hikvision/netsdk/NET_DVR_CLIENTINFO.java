// Stand-in for a type of the vendor's device SDK (served by no registry).
package com.hikvision.netsdk;

/** Stand-in for the device SDK's live-view request: channel, link mode (stream type in bit 31), multicast address. */
public class NET_DVR_CLIENTINFO {
    public int lChannel;
    public int lLinkMode;
    public String sMultiCastIP;
}
