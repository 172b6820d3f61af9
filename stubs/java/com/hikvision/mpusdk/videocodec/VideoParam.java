// Stand-in for the upload (MPU) SDK's VideoParam, a vendor class that no registry serves.
package com.hikvision.mpusdk.videocodec;

/** Declared by VideoCodec.startEncode, which the app never calls. */
public class VideoParam {
}
