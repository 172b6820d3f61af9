/*
 * Stand-in for the vendor's audio engine SDK codec parameters (com.hikvision.audio.AudioCodecParam):
 * the fields the app fills.
 */
package com.hikvision.audio;

public class AudioCodecParam {
    public int nCodecType;
    public int nSampleRate;
    public int nBitRate;
    /** Bytes per sample. */
    public int nBitWidth;
    public int nChannel;
}
