/*
 * Receives progress values from the zoom control attached in PTZ fish-eye mode. It logs the action
 * and passes each value to the correction controller's stopZoom for the window's surface view.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.OnProgressListener;
import com.velvimex.hw.ui.component.WindowStruct;

class FishEyeZoomListener
    implements OnProgressListener
{
    final FishEyeModeListener modeListener;
    final WindowStruct currentWindow;

    @Override
    public void onProgress(float f)
    {
        LogUtil.debug("PlaybackViewModuleController", "onFishEyeZoomAction");
        modeListener.controller.fishEyeCorrectController.stopZoom(currentWindow.getSurfaceView(), f);
    }

    FishEyeZoomListener(FishEyeModeListener modeListener, WindowStruct currentWindow)
    {
        this.modeListener = modeListener;
        this.currentWindow = currentWindow;
    }
}
