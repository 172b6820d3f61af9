/*
 * Play modes with the int codes sent to native code, 1 and 2; DOPlayer's constructor passes
 * getValue() to native init.
 */
package com.velvimex.hw.player;

public enum PLAY_MODE {
    /**
     * 直播
     */
    PLAY_MODE_LIVEVIEW(1),

    /**
     * 回放
     */
    PLAY_MODE_PLAYBACK(2);

    int value;
    PLAY_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
