/*
 * Stand-in for the vendor's audio engine SDK callbacks (com.hikvision.audio.AudioEngineCallBack):
 * the microphone data callback the app registers.
 */
package com.hikvision.audio;

public class AudioEngineCallBack {

    /** One block of encoded microphone data. */
    public interface RecordDataCallBack {
        void onRecordDataCallBack(byte[] data, int len);
    }
}
