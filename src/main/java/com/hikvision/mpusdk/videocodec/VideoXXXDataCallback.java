package com.hikvision.mpusdk.videocodec;

/** Declared by a VideoCodec method the app never calls. */
public interface VideoXXXDataCallback {
}
