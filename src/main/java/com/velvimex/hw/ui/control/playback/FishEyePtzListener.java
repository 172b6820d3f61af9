/*
 * Converts PTZ gesture positions on the window's surface view from pixels to fractions of the
 * view's size. It then hands both parameters to the fish-eye correction controller for that view.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.player.PTZParam;
import com.velvimex.hw.ui.component.OnPtzChangeListener;
import com.velvimex.hw.ui.component.WindowStruct;

class FishEyePtzListener
    implements OnPtzChangeListener
{
    final FishEyeModeListener modeListener;
    final WindowStruct currentWindow;

    @Override
    public void onPtzChanged(PTZParam ptzparam, PTZParam ptzparam1)
    {
        // Positions are divided in place, so the caller's objects change. For example, x = 360 on
        // a 720-pixel-wide view becomes 0.5. A zero width or height gives infinity or NaN under
        // float division, not an exception.
        ptzparam.fPTZPositionX = ptzparam.fPTZPositionX / (float)currentWindow.getSurfaceView().getWidth();
        ptzparam.fPTZPositionY = ptzparam.fPTZPositionY / (float)currentWindow.getSurfaceView().getHeight();
        ptzparam1.fPTZPositionX = ptzparam1.fPTZPositionX / (float)currentWindow.getSurfaceView().getWidth();
        ptzparam1.fPTZPositionY = ptzparam1.fPTZPositionY / (float)currentWindow.getSurfaceView().getHeight();
        modeListener.controller.fishEyeCorrectController.setPtzParams(currentWindow.getSurfaceView(), ptzparam, ptzparam1);
    }

    FishEyePtzListener(FishEyeModeListener modeListener, WindowStruct currentWindow)
    {
        this.modeListener = modeListener;
        this.currentWindow = currentWindow;
    }
}
