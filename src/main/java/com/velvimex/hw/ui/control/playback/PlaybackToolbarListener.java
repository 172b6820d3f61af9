/*
 * Handles the two buttons of the playback title bar. The right button opens playback settings with
 * the selected window's camera, time range and storage location. The left button sets the
 * controller's playback state to off and closes the activity.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.model.IUICamera;

/**
 * 回放顶部标题栏按钮回调接口
 */
class PlaybackToolbarListener implements PlaybackActionListener {

    final PlaybackViewController controller;

    PlaybackToolbarListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onRightClick() {
        WindowStruct currentSelected = controller.windowGroupController.getSelectedWindow();

        // Settings open only when the window is neither stopping nor idle and its parameters hold
        // a camera; otherwise the click does nothing.
        if (currentSelected.getWindowStatus() != WindowStatusEnum.REQUEST_STOPING) {
            if (currentSelected.getWindowStatus() != WindowStatusEnum.IDLE) {
                PlaybackState windowParam = currentSelected.getWindowParam();
                if (windowParam != null && windowParam.getCamera() != null) {
                    final IUICamera camera = windowParam.getCamera();
                    // The settings screen receives the same start time, end time and storage
                    // location that the window is playing, so it opens on the current selection.
                    controller.activity.openPlaybackSetting(windowParam.getStartTime(), windowParam.getEndTime(),
                            windowParam.getStorageLocation(), camera);
                }
            }
        }
    }

    @Override
    public void onLeftClick() {
        // Both flags go to the controller before finish(), so the controller is updated while the
        // activity still exists.
        controller.setPlaybackState(false, false);
        /*finish the activity*/
        controller.activity.finish();
    }

}
