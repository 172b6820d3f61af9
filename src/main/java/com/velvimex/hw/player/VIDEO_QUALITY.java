/*
 * Stream choices carrying the ints 0, 1 and 2; DOPlayer's enum overloads convert them with
 * getValue() before their native calls.
 */
package com.velvimex.hw.player;

/**
 * 码流类型
 *
 */
public enum VIDEO_QUALITY {

    VIDEO_QUALITY_HD(0), //主码流
    VIDEO_QUALITY_SD(1), //子码流
    VIDEO_QUALITY_FD(2); //第三码流
    int value;
    VIDEO_QUALITY(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
