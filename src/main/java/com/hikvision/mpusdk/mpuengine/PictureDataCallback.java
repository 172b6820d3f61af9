package com.hikvision.mpusdk.mpuengine;

/** Declared by MPUEngine.setPictureDataCallback; nothing in the app implements it. */
public interface PictureDataCallback {
}
