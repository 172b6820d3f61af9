/*
 * Forwards zoom values from the surface view to fishEyeController.startZoom for one captured
 * window. It is registered through setFishAngleListener when FEC_CORRECT_360 mode starts, and its
 * body is the same as FishAngleListener's.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.OnZoomListener;
import com.velvimex.hw.ui.component.WindowStruct;

class FishTiltListener implements OnZoomListener {
    private final LiveViewActionHandler2 parentHandler;
    private final WindowStruct window;

    FishTiltListener(LiveViewActionHandler2 parentHandler, WindowStruct window) {
        this.parentHandler = parentHandler;
        this.window = window;
    }

    @Override
    public void onZoom(float value) {
        parentHandler.controller.fishEyeController.startZoom(window.getSurfaceView2(), value);
    }
}
