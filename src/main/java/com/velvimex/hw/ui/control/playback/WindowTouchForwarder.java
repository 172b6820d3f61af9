/*
 * Forwards one playback window's gestures to the controller's enlarge controller, and each call
 * carries the window this forwarder was built for.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.entity.FloatRect;
import com.velvimex.hw.ui.component.OnGestureListener;
import com.velvimex.hw.ui.component.WindowStruct;

class WindowTouchForwarder implements OnGestureListener {

    final PlaybackViewController controller;
    final WindowStruct struct;

    WindowTouchForwarder(PlaybackViewController controller, WindowStruct struct) {
        this.controller = controller;
        this.struct = struct;
    }

    @Override
    public void onPan(float vx, float vy) {
        // Pan velocities go to onWindowResize together with this window.
        controller.enlargeController.onWindowResize(struct, vx, vy);

    }

    @Override
    public void onScale(float scale, float px, float py) {
        // The order differs here: the pivot px, py is passed before scale.
        controller.enlargeController.onWindowRotate(struct, px, py, scale);
    }

    @Override
    public void onRangeChanged(FloatRect oldRange, FloatRect newRange) {
        // Both the old and the new range are passed, so the enlarge controller can work with the
        // change between them.
        controller.enlargeController.onWindowMove(struct, oldRange, newRange);
    }

}
