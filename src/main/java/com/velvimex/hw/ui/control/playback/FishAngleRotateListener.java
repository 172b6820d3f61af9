/*
 * Installed by the fish-eye mode listener for 180-degree correction. It passes each zoom value to
 * the correction controller's startZoom on the window's surface view, as the 360-degree listener
 * does.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.OnZoomListener;
import com.velvimex.hw.ui.component.WindowStruct;

class FishAngleRotateListener
    implements OnZoomListener
{
    final FishEyeModeListener modeListener;
    final WindowStruct currentWindow;

    @Override
    public void onZoom(float f)
    {
        modeListener.controller.fishEyeCorrectController.startZoom(currentWindow.getSurfaceView(), f);
    }

    FishAngleRotateListener(FishEyeModeListener modeListener, WindowStruct currentWindow)
    {
        this.modeListener = modeListener;
        this.currentWindow = currentWindow;
    }
}
