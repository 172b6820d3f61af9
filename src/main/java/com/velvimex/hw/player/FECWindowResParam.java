/*
 * Window X and Y as package-access floats; nothing sets them here, so both start at 0.
 */
package com.velvimex.hw.player;

public class FECWindowResParam {
    float fXWindow;
    float fYWindow;
}
