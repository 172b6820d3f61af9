// Stand-in for the upload (MPU) SDK's PictureDataCallback, a vendor class that no registry serves.
package com.hikvision.mpusdk.mpuengine;

/** Declared by MPUEngine.setPictureDataCallback; nothing in the app implements it. */
public interface PictureDataCallback {
}
