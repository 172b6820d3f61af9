/*
 * Turns a fish-eye drag into pan parameters for one window. onPtzChanged receives start and end
 * points in surface coordinates, divides each X by the surface view's width and each Y by its
 * height, and passes the resulting pair to fishEyeController.setPtzParams. The window is fixed
 * when LiveViewActionHandler2 builds this listener for FEC_CORRECT_PTZ mode, so drags keep acting
 * on that window even if another one is selected later. The surface size is read again on every
 * call, so a resize between drags is picked up.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.player.PTZParam;
import com.velvimex.hw.ui.component.OnPtzChangeListener;
import com.velvimex.hw.ui.component.WindowStruct;

class FishEyeDragListener implements OnPtzChangeListener {
    private final LiveViewActionHandler2 parentHandler;
    private final WindowStruct window;

    FishEyeDragListener(LiveViewActionHandler2 parentHandler, WindowStruct window) {
        this.parentHandler = parentHandler;
        this.window = window;
    }

    @Override
    public void onPtzChanged(PTZParam startParam, PTZParam stopParam) {
        LogUtil.error("LiveViewViewModuleController", "start--------startParam.fPTZPositionX:" + startParam.fPTZPositionX + "----------startParam.fPTZPositionY:" + startParam.fPTZPositionY);
        LogUtil.error("LiveViewViewModuleController", "stop--------stopParam.fPTZPositionX:" + stopParam.fPTZPositionX + "----------stopParam.fPTZPositionY:" + stopParam.fPTZPositionY);
        LogUtil.error("LiveViewViewModuleController", "currentWindow.getSurfaceView().getWidth()--------" + window.getSurfaceView2().getWidth());
        LogUtil.error("LiveViewViewModuleController", "currentWindow.getSurfaceView().getHeight()--------" + window.getSurfaceView2().getHeight());

        // The scaled values go into new PTZParam objects, so the caller's startParam and stopParam
        // are left unchanged. For example, x 540 on a surface 1080 wide is sent as 540 / 1080.
        PTZParam startFishEyeParam = new com.velvimex.hw.player.PTZParam();
        PTZParam stopFishEyeParam = new com.velvimex.hw.player.PTZParam();

        // Normalize positions to the surface size
        startFishEyeParam.fPTZPositionX = startParam.fPTZPositionX / window.getSurfaceView2().getWidth();
        startFishEyeParam.fPTZPositionY = startParam.fPTZPositionY / window.getSurfaceView2().getHeight();
        stopFishEyeParam.fPTZPositionX = stopParam.fPTZPositionX / window.getSurfaceView2().getWidth();
        stopFishEyeParam.fPTZPositionY = stopParam.fPTZPositionY / window.getSurfaceView2().getHeight();

        LogUtil.error("LiveViewViewModuleController", "start--------startParam.fishEyeParam:" + startFishEyeParam.fPTZPositionX + "----------startParam.fishEyeParam:" + startFishEyeParam.fPTZPositionY);

        LogUtil.error("LiveViewViewModuleController", "stop--------stopParam.fishEyeParam:" + stopFishEyeParam.fPTZPositionX + "----------stopParam.fishEyeParam:" + stopFishEyeParam.fPTZPositionY);

        parentHandler.controller.fishEyeController.setPtzParams(window.getSurfaceView2(), startFishEyeParam, stopFishEyeParam);
    }
}
