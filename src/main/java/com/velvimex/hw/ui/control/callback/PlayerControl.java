package com.velvimex.hw.ui.control.callback;

import android.view.SurfaceView;

/**
 * Plays one local clip in a surface. getPlayState: 0 stopped, 1 playing, 2 paused.
 */
public interface PlayerControl {
    boolean startPlay(String path, SurfaceView surface);

    void startProgressTask();

    void cancelProgressTask();

    int getPlayState();

    void stopPlay();

    boolean pausePlay();

    boolean resumePlay();

    boolean muteAudio();

    boolean unmuteAudio();

    void startSnapshot();

    int getPlayedTime();

    void seekTo(int progress);

    int getDuration();

    void playShutterSound();
}
