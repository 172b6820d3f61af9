// Stand-in for the upload (MPU) SDK's ImageDataCallback, a vendor class that no registry serves.
package com.hikvision.mpusdk.videocodec;

/** Declared by a VideoCodec method the app never calls. */
public interface ImageDataCallback {
}
