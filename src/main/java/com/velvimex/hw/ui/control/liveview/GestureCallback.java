/*
 * Forwards gestures on one window to the enlarge controller. Pan goes to onWindowResize, scale
 * goes to onWindowRotate with its arguments reordered, and a range change goes to onWindowMove
 * with both rectangles.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.entity.FloatRect;
import com.velvimex.hw.ui.component.OnGestureListener;
import com.velvimex.hw.ui.component.WindowStruct;

class GestureCallback implements OnGestureListener {

    final LiveViewPanelController liveView;
    final WindowStruct window;

    /**
     * The window is fixed at construction, so each window needs its own instance.
     */
    GestureCallback(LiveViewPanelController controller, WindowStruct struct) {
        this.liveView = controller;
        this.window = struct;
    }

    @Override
    public void onPan(float x, float y) {
        liveView.enlargeController.onWindowResize(window, x, y);
    }

    @Override
    public void onScale(float x, float y, float z) {
        // The controller takes the focus point first and the scale last.
        liveView.enlargeController.onWindowRotate(window, y, z, x);
    }

    @Override
    public void onRangeChanged(FloatRect rect1, FloatRect rect2) {
        liveView.enlargeController.onWindowMove(window, rect1, rect2);
    }
}
