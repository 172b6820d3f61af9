package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.ui.component.WindowStruct;

/**
 * Most calls pair a PTZ enum with an int value and the target WindowStruct.
 */
public interface PtzControl {
    void autoPan(PTZ.AUTOPAN autoPan, int value, WindowStruct windowStruct);

    void focus(PTZ.FOCUS focus, int value, WindowStruct windowStruct);

    void iris(PTZ.IRIS iris, int value, WindowStruct windowStruct);

    void movePtz(PTZ.MOVE move, int value, WindowStruct windowStruct);

    void zoom(PTZ.ZOOM zoom, int value, WindowStruct windowStruct);

    void move(int x, int y, int width, int height, WindowStruct windowStruct);

    /**
     * Deprecated in favour of move, which also takes width and height.
     */
    @Deprecated
    void moveLegacy(int x, int y, WindowStruct windowStruct);

    void preset(int command, int index, WindowStruct windowStruct);

    /**
     * Takes coordinates like moveLegacy, whereas stopPtz takes a PTZ.MOVE direction.
     */
    void stopMove(int x, int y, WindowStruct windowStruct);

    void stopPtz(PTZ.MOVE move, int value, WindowStruct windowStruct);
}
