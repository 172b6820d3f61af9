// Stand-in for the upload (MPU) SDK's AudioDataCallback, a vendor class that no registry serves.
package com.hikvision.mpusdk.mpuengine;

/** Declared by MPUEngine.setAudioDataCallback; nothing in the app implements it. */
public interface AudioDataCallback {
}
