/*
 * Callback with a single no-argument method, onDone.
 */
package com.velvimex.hw.ui.control.playback;

/**
 * 回放回调接口
 */
public interface PlaybackCallback {
    void onDone();
}
