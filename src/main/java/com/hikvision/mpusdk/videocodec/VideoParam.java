package com.hikvision.mpusdk.videocodec;

/** Declared by VideoCodec.startEncode, which the app never calls. */
public class VideoParam {
}
