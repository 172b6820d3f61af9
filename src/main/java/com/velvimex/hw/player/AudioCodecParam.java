/*
 * Holds audio codec settings in package-private fields with no behavior.
 */
package com.velvimex.hw.player;

public class AudioCodecParam {
    /**
     * 音频编码类型
     */
     int enAudioEncodeType; 
     int[] reserved = new int[4];
	 int nSampleRate; 
	 int nBitWidth; 
	 int nBitRate; 
	 int nChannel;
}
