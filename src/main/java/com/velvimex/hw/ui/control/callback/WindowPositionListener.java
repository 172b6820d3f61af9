/*
 * Receives a WindowStruct together with the x and y it moved to.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

public interface WindowPositionListener {
    void onWindowMoved(WindowStruct windowStruct, int x, int y);
}
