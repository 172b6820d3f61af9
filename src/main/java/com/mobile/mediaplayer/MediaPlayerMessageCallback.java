package com.mobile.mediaplayer;

/**
 * Messages of a media player to its caller: 1 first frame shown, 2 stream header could not open the player,
 * 100 file played to its end, 101 playback to its end, others forwarded from the stream's source.
 */
public interface MediaPlayerMessageCallback {

    void onMessageCallback(int msgType, int param1, int param2);
}
