/*
 * A point as two public floats, taken by fisheye PTZ moves and pinch-gesture zoom.
 */
package com.velvimex.hw.player;

public class PTZParam {
    public float fPTZPositionX;
    public float fPTZPositionY;
}
