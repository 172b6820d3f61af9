// Stand-in for the upload (MPU) SDK's VideoEncodeParam, a vendor class that no registry serves.
package com.hikvision.mpusdk.mpuengine;

/** Encoder settings for the uploaded video. */
public class VideoEncodeParam {
    public int width;
    public int height;
    public int quality;
    public int iFramePeriod;
    public int bitrate;
    public int frameRate;
}
