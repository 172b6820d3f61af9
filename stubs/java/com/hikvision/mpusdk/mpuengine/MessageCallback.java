// Stand-in for the upload (MPU) SDK's MessageCallback, a vendor class that no registry serves.
package com.hikvision.mpusdk.mpuengine;

/** Receives the engine's messages (MPUEngine.MSG_* codes). */
public interface MessageCallback {
    void onMessage(int state, byte[] data);
}
