/*
 * Switches the selected playback window between fish-eye correction modes. Each call sets the
 * surface view's touch type to the chosen mode. If that mode is not already on and the window's
 * quality is not changing, the call clears the fish-eye states through the controller, enables the
 * mode, records it in the playback state and starts panning on the surface view. PTZ also attaches
 * arrow and zoom listeners, and 360 and 180 each attach an angle listener. Any other mode value,
 * or a mode already on, only changes the touch type.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.player.FECCorrectType;
import com.velvimex.hw.ui.component.CustomSurfaceView;
import com.velvimex.hw.ui.component.WindowStruct;

/**
 * 画面状态监听类
 *
 */
class FishEyeModeListener implements FisEyeModeListener
{
    final PlaybackViewController controller;

    @Override
    public void onModeSelected(int i)
    {
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        CustomSurfaceView customsurfaceview = controller.windowGroupController.getSelectedWindow().getSurfaceView();
        // The touch type is set even when the mode below is already on or a quality change is in
        // progress, so a repeated selection still updates it.
        customsurfaceview.setTouchType(i);
        // Each branch returns after handling, so at most one mode starts per call. A quality
        // change in progress skips the switch entirely rather than queuing it.
        if(i == FECCorrectType.FEC_CORRECT_LAT && !controller.playbackState.isFishEyeLatOn() && !windowstruct.getWindowParam().isQualityChanging())
        {
            controller.resetFishEyeStates();
            controller.setFishEyeEnabled(i, true);
            controller.playbackState.setFishEyeLatOn(true);
            controller.fishEyeCorrectController.startPan(windowstruct.getSurfaceView(), i, windowstruct.getFishType());
            return;
        }
        if(i == FECCorrectType.FEC_CORRECT_PTZ && !controller.playbackState.isFishEyePtzOn() && !windowstruct.getWindowParam().isQualityChanging())
        {
            controller.resetFishEyeStates();
            controller.setFishEyeEnabled(i, true);
            controller.playbackState.setFishEyePtzOn(true);
            controller.fishEyeCorrectController.startPan(windowstruct.getSurfaceView(), i, windowstruct.getFishType());
            // The PTZ listeners are attached after startPan and capture this listener and the
            // window, so their gestures reach the same controller and surface view.
            customsurfaceview.setOnFishEyeArrowActionListener(new FishEyePtzListener(this, windowstruct));
            customsurfaceview.setOnFishEyeZoomActionListener(new FishEyeZoomListener(this, windowstruct));
            return;
        }
        if(i == FECCorrectType.FEC_CORRECT_360 && !controller.playbackState.isFishEye360On() && !windowstruct.getWindowParam().isQualityChanging())
        {
            controller.resetFishEyeStates();
            controller.setFishEyeEnabled(i, true);
            controller.playbackState.setFishEye360On(true);
            // For 360 the angle listener is attached before startPan, unlike PTZ, which attaches
            // its listeners afterwards.
            customsurfaceview.setFishAngleListener(new FishAngleMoveListener(this, windowstruct));
            controller.fishEyeCorrectController.startPan(windowstruct.getSurfaceView(), i, windowstruct.getFishType());
            return;
        }
        if(i == FECCorrectType.FEC_CORRECT_180 && !controller.playbackState.isFishEye180On() && !windowstruct.getWindowParam().isQualityChanging())
        {
            controller.resetFishEyeStates();
            controller.setFishEyeEnabled(i, true);
            controller.playbackState.setFishEye180On(true);
            customsurfaceview.setFishAngleListener(new FishAngleRotateListener(this, windowstruct));
            controller.fishEyeCorrectController.startPan(windowstruct.getSurfaceView(), i, windowstruct.getFishType());
        }
    }

    FishEyeModeListener(PlaybackViewController controller)
    {
        this.controller = controller;
    }
}
