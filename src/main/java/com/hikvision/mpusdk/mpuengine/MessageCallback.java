package com.hikvision.mpusdk.mpuengine;

/** Receives the engine's messages (MPUEngine.MSG_* codes). */
public interface MessageCallback {
    void onMessage(int state, byte[] data);
}
