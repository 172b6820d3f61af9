// Stand-in for a type of the platform's RTSP client library (served by no registry).
package com.hik.mcrsdk.rtsp;

/** Stand-in for the RTSP client's callback: data type 1 is the head, 2 the body; message 256 playback finished. */
public interface RtspClientCallback {
    void onDataCallBack(int handle, int type, byte[] data, int length, int streamType, int width, int height);

    void onMessageCallBack(int handle, int msgType, int errorCode, int user1, int user2);
}
