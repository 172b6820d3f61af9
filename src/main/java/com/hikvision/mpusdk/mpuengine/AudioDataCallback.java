package com.hikvision.mpusdk.mpuengine;

/** Declared by MPUEngine.setAudioDataCallback; nothing in the app implements it. */
public interface AudioDataCallback {
}
