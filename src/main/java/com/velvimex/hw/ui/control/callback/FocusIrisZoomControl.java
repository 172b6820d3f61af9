/*
 * Lens control contract: focus, iris and zoom each take a PTZ enum with an int value, while
 * setValue takes a raw int type code.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.base.constant.PTZ;

public interface FocusIrisZoomControl {
    void focus(PTZ.FOCUS focus, int value);

    void iris(PTZ.IRIS iris, int value);

    void setValue(int type, int value);

    void zoom(PTZ.ZOOM zoom, int value);

    void reset();
}
