/*
 * In 360-degree fish-eye mode, forwards each zoom gesture value from the window's surface view to
 * the fish-eye correction controller. The controller receives it as a startZoom call on that same
 * surface view.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.OnZoomListener;
import com.velvimex.hw.ui.component.WindowStruct;

class FishAngleMoveListener
    implements OnZoomListener
{
    final FishEyeModeListener modeListener;
    final WindowStruct currentWindow;

    @Override
    public void onZoom(float f)
    {
        modeListener.controller.fishEyeCorrectController.startZoom(currentWindow.getSurfaceView(), f);
    }

    FishAngleMoveListener(FishEyeModeListener modeListener, WindowStruct currentWindow)
    {
        this.modeListener = modeListener;
        this.currentWindow = currentWindow;
    }
}
