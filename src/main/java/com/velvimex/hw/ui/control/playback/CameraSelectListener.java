/*
 * Turns a camera selection into playback: the activity's window controller first stops what is
 * playing, then plays the listed cameras from the given time value.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.control.base.AlarmDataHandler;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.List;

/**
 * 回放模块中，选择播放指定摄像机的监听类
 *
 */
class CameraSelectListener implements AlarmDataHandler
{

    final PlaybackActivity activity;

    @Override
    public void handleAlarmData(List<IUICamera> list, long l)
    {
        // Stopping comes before adding, so the add starts from stopped windows.
        activity.windowController.stopPlayback();
        activity.windowController.addCamerasPlayback(list, l, true);
    }

    CameraSelectListener(PlaybackActivity activity)
    {
        this.activity = activity;
    }
}
