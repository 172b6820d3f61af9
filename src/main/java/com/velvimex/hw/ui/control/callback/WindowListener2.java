/*
 * Receives window events for a WindowStruct: selection, resize, rotation, movement and closing.
 * Rotate and move each pass a current value alongside its change, using floats or FloatRect
 * positions.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.entity.FloatRect;
import com.velvimex.hw.ui.component.WindowStruct;

public interface WindowListener2 {

    void onWindowSelected(WindowStruct windowStruct);

    void onWindowResize(WindowStruct windowStruct, float angle, float proposedLong);

    void onWindowRotate(WindowStruct window, float locus, float angle, float deltaAngle);

    void onWindowMove(WindowStruct window, FloatRect locus, FloatRect deltaLocus);

    void onWindowClose(WindowStruct windowStruct);

}
