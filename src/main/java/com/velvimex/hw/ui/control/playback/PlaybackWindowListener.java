package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.CustomSurfaceView;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStruct.WindowStatusEnum;
import com.velvimex.hw.ui.control.entity.PlaybackState;

import java.util.Calendar;

/**
 * 播放窗口监听类
 *
 */
class PlaybackWindowListener implements PlaybackPlayerCallback
{
    final PlaybackViewController controller;

    /**
     * Pause is handed to fishEyeCallbackController.
     */
    @Override
    public void onPauseWindow(WindowStruct windowstruct)
    {
        controller.fishEyeCallbackController.pauseWindow(windowstruct);
        LogUtil.error("PlaybackViewModuleController", "PlaybackViewModuleController===============================onPause");
    }

    /**
     * Clears the muted flag and unchecks record, then hands the seek on.
     */
    @Override
    public void onSeekWindow(WindowStruct windowstruct, Calendar calendar)
    {
        PlaybackState uiwindowparam = windowstruct.getWindowParam();
        uiwindowparam.setMuted(false);
        CustomSurfaceView customsurfaceview = windowstruct.getSurfaceView();
        customsurfaceview.isActivated();
        controller.toolbarController.setActionChecked(Toolbar.ACTION_ENUM.RECORD, false);
        controller.fishEyeCallbackController.seekWindow(windowstruct, calendar);
    }

    /**
     * A null window is ignored. With flag set, the current window's toolbar, time bar and top bar
     * are reset.
     */
    @Override
    public void onStopWindow(WindowStruct windowstruct, boolean flag)
    {
        PlaybackState playbackstate;
        WindowStruct windowstruct1;
        long l;
        WindowStruct.PLAYBACK_SPEED playback_speed;
        label0:
        {
            if(windowstruct == null)
            {
                return;
            }
            windowstruct1 = controller.windowGroupController.getCurrentWindow();
            if(flag && windowstruct == windowstruct1)
            {
                controller.toolbarController.resetToolbar();
                controller.timeBarController.refreshTimeBar();
                controller.topBarController.setTopBarEnabled(false);
            }
            // A failed window with flag set is reset. If the window mode is 1, the last mode is
            // restored. The cleanup below is skipped.
            if(windowstruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL && flag)
            {
                if(windowstruct == windowstruct1)
                {
                    controller.toolbarController.resetToolbar();
                    controller.timeBarController.refreshTimeBar();
                }
                windowstruct.reset();
                controller.topBarController.setTopBarEnabled(false);
                if(controller.windowGroupController.getWindowGroup().getWindowMode() == 1)
                {
                    controller.windowGroupController.getWindowGroup().setWindowMode(controller.windowGroupController.getWindowGroup().getLastWindowMode());
                }
                break label0;
            }
            // Windows that are already stopping or failed skip the cleanup below.
            if(windowstruct.getWindowStatus() == WindowStatusEnum.REQUEST_STOPING || windowstruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL)
            {
                break label0;
            }
            if(windowstruct == windowstruct1 && windowstruct.getWindowStatus() == WindowStatusEnum.PAUSE)
            {
                controller.toolbarController.setActionChecked(Toolbar.ACTION_ENUM.PLAY_PAUSE, false);
                // A paused current window in speed mode goes back to window mode 4 at speed ONE.
                if(controller.toolbarController.isActionChecked(Toolbar.ACTION_ENUM.PLAY_SPEED))
                {
                    controller.windowGroupController.setWindowMode(4);
                    controller.toolbarController.setPlaybackSpeed(WindowStruct.PLAYBACK_SPEED.ONE);
                    controller.topBarController.setSelectedAction(null);
                }
            }
            if(controller.toolbarController.isActionChecked(Toolbar.ACTION_ENUM.ENLARGE))
            {
                controller.enlargeController.setWindow(windowstruct);
            }
            playbackstate = windowstruct.getWindowParam();
            if(playbackstate != null)
            {
                l = playbackstate.getPlaybackTime();
                // When flag is false, the resume position steps back 5000 ms; for example, start +
                // 60000 becomes start + 55000. A zero time, or one before the start, becomes the
                // start time.
                if(!flag)
                {
                    if(0L == l || l < playbackstate.getStartTime().getTimeInMillis())
                    {
                        playbackstate.setPlaybackTime(playbackstate.getStartTime().getTimeInMillis());
                    } else
                    {
                        playbackstate.setPlaybackTime(l - 5000L);
                    }
                }
                // An active recording is stopped and its mark hidden before the window stops.
                if(playbackstate.isAudioOn())
                {
                    controller.recordController.stopRecord(windowstruct);
                    PlaybackViewController.setRecordVisible(controller, windowstruct, false);
                }
                playback_speed = windowstruct.getPlaybackSpeed();
                // Speeds above ONE are reset to ONE. applySpeed gets both the old index and the
                // new one.
                if(playback_speed.index > WindowStruct.PLAYBACK_SPEED.ONE.index)
                {
                    windowstruct.setPlaybackSpeed(WindowStruct.PLAYBACK_SPEED.ONE);
                    controller.speedController.applySpeed(windowstruct, playback_speed.index, WindowStruct.PLAYBACK_SPEED.ONE.index);
                }
                // The stop request is marked before the stop is handed to
                // fishEyeCallbackController.
                windowstruct.onRequestStop();
                controller.fishEyeCallbackController.stopWindow(windowstruct);
            }
        }
    }

    @Override
    public void onResumeWindow(WindowStruct windowstruct)
    {
        LogUtil.error("PlaybackViewModuleController", "PlaybackViewModuleController===============================onResume");
        controller.fishEyeCallbackController.resumeWindow(windowstruct);
    }

    @Override
    public void onStartWindow(WindowStruct windowstruct)
    {
        // Clears the muted flag. Toolbar and time bar are updated only once the layout is ready;
        // the start is handed on either way.
        PlaybackState uiwindowparam = windowstruct.getWindowParam();
        uiwindowparam.setMuted(false);
        CustomSurfaceView customsurfaceview = windowstruct.getSurfaceView();
        customsurfaceview.isActivated();
        if(windowstruct.isLayoutReady())
        {
            controller.toolbarController.setActionChecked(Toolbar.ACTION_ENUM.RECORD, false);
            controller.timeBarController.setPlaybackTime(windowstruct.getWindowParam().getPlaybackTime());
        }
        controller.fishEyeCallbackController.startWindow(windowstruct);
    }

    PlaybackWindowListener(PlaybackViewController controller)
    {
        this.controller = controller;
    }
}
