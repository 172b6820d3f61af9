/*
 * Ends a fish-eye zoom gesture. onProgress logs the progress at debug level and passes it to
 * fishEyeController.stopZoom for the window captured at construction. LiveViewActionHandler2
 * registers it only when FEC_CORRECT_PTZ mode starts.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.OnProgressListener;
import com.velvimex.hw.ui.component.WindowStruct;

class FishEyeZoomListener implements OnProgressListener {
    private final LiveViewActionHandler2 parentHandler;
    private final WindowStruct window;

    FishEyeZoomListener(LiveViewActionHandler2 parentHandler, WindowStruct window) {
        this.parentHandler = parentHandler;
        this.window = window;
    }

    @Override
    public void onProgress(float progress) {
        LogUtil.debug("LiveViewViewModuleController", "ZoomActi-----------" + progress);
        parentHandler.controller.fishEyeController.stopZoom(window.getSurfaceView2(), progress);
    }
}
