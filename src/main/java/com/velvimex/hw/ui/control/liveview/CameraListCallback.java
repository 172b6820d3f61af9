/*
 * Replaces the playing windows with a new camera list. Live view is marked inactive while the
 * windows are cleared, the stop-all flag is turned off, and the pending count is set to the list
 * size. The cameras are then played and live view is marked active again.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.control.base.AlarmDataHandler;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.List;

class CameraListCallback implements AlarmDataHandler {

    final LiveViewActivity activity;

    CameraListCallback(LiveViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleAlarmData(List<IUICamera> cameras, long total) {
        activity.presenter.setLiveViewActive(false);
        activity.presenter.clearAllWindows();
        if (activity.player.isStopAllOn()) {
            activity.player.setStopAllOn(false);
        }
        activity.player.setPendingCount(cameras.size());
        activity.presenter.playCameras(cameras);
        activity.presenter.setLiveViewActive(true);
    }
}
