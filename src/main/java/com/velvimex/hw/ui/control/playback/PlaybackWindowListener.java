/*
 * Turns per-window playback commands into calls on the controller's playControl and keeps the
 * toolbar, time bar and top bar in step. Start and seek clear the window's finished flag before
 * opening. Stop is the involved path: it resets the bars for the selected window and handles a
 * failed play by resetting the window. Otherwise it rewinds the stored position, ends recording,
 * drops fast speeds back to normal, marks the stop and closes the window. Pause and resume are
 * passed through with a log line.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.CustomSurfaceView;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.PLAYBACK_SPEED;
import com.velvimex.hw.ui.component.WindowStatusEnum;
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
     * Pause is handed to playControl.
     */
    @Override
    public void onPauseWindow(WindowStruct windowstruct)
    {
        controller.playControl.isPlaying(windowstruct);
        LogUtil.error("PlaybackViewModuleController", "PlaybackViewModuleController===============================onPause");
    }

    @Override
    public void onSeekWindow(WindowStruct windowstruct, Calendar calendar)
    {
        PlaybackState uiwindowparam = windowstruct.getWindowParam();
        uiwindowparam.setFinished(false);
        CustomSurfaceView customsurfaceview = windowstruct.getSurfaceView();
        customsurfaceview.isActivated();
        // The record action is shown deselected before the window reopens at the requested
        // calendar time.
        controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.RECORD, false);
        controller.playControl.openAt(windowstruct, calendar);
    }

    @Override
    public void onStopWindow(WindowStruct windowstruct, boolean flag)
    {
        PlaybackState playbackstate;
        WindowStruct windowstruct1;
        long l;
        PLAYBACK_SPEED playback_speed;
        label0:
        {
            // A null window is ignored before any state is read.
            if(windowstruct == null)
            {
                return;
            }
            windowstruct1 = controller.windowGroupController.getSelectedWindow();
            // With flag true and the stopped window being the selected one, the shared toolbar,
            // time bar and top bar right button are reset, since they display the selected window.
            if(flag && windowstruct == windowstruct1)
            {
                controller.toolbarController.resetToolbar();
                controller.timeBarController.resetTime();
                controller.topBarController.setRightButtonEnabled(false);
            }
            // A failed play with flag true resets the window itself. If the group is in window
            // mode 1, it returns to the last window mode, and the close steps below are skipped.
            if(windowstruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL && flag)
            {
                if(windowstruct == windowstruct1)
                {
                    controller.toolbarController.resetToolbar();
                    controller.timeBarController.resetTime();
                }
                windowstruct.reset();
                controller.topBarController.setRightButtonEnabled(false);
                if(controller.windowGroupController.getWindowGroup().getWindowMode() == 1)
                {
                    controller.windowGroupController.getWindowGroup().setWindowMode(controller.windowGroupController.getWindowGroup().getLastWindowMode());
                }
                break label0;
            }
            // A window already stopping, or failed with flag false, is left alone. The labelled
            // break skips every later step, so onRequestStop and close are not run for it.
            if(windowstruct.getWindowStatus() == WindowStatusEnum.REQUEST_STOPING || windowstruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL)
            {
                break label0;
            }
            if(windowstruct == windowstruct1 && windowstruct.getWindowStatus() == WindowStatusEnum.PAUSE)
            {
                controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.PLAY_PAUSE, false);
                // A paused current window in speed mode hides the speed bar (INVISIBLE, 4) at speed ONE.
                if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED))
                {
                    controller.speedBarController.setVisibility(4);
                    controller.toolbarController.updateSpeedIcons(PLAYBACK_SPEED.ONE);
                    controller.topBarController.setToolbarAction(null);
                }
            }
            // While enlarge is active, the enlarge controller is told about the stopped window
            // before it closes.
            if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.ENLARGE))
            {
                controller.enlargeController.onWindowSelected(windowstruct);
            }
            playbackstate = windowstruct.getWindowParam();
            if(playbackstate != null)
            {
                l = playbackstate.getPlaybackTime();
                // With flag false the stored position is moved back. An unset value (0) or a time
                // before the start snaps to the start time. Otherwise it backs off 5000 ms, so
                // 10:00:30 becomes 10:00:25.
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
                // An active recording is stopped and its indicator hidden before the window is
                // closed.
                if(playbackstate.isRecording())
                {
                    controller.recordController.stopRecording(windowstruct);
                    controller.setRecordVisible(windowstruct, false);
                }
                playback_speed = windowstruct.getPlaybackSpeed();
                // Only speeds whose index is above ONE's are reset, and the speed controller
                // receives the old and new indexes. Slower or normal speeds are kept.
                if(playback_speed.index > PLAYBACK_SPEED.ONE.index)
                {
                    windowstruct.setPlaybackSpeed(PLAYBACK_SPEED.ONE);
                    controller.speedController.onWindowMoved(windowstruct, playback_speed.index, PLAYBACK_SPEED.ONE.index);
                }
                // The stop request is marked before the stop is handed to
                // playControl.
                windowstruct.onRequestStop();
                controller.playControl.close(windowstruct);
            }
        }
    }

    @Override
    public void onResumeWindow(WindowStruct windowstruct)
    {
        LogUtil.error("PlaybackViewModuleController", "PlaybackViewModuleController===============================onResume");
        controller.playControl.isRecording(windowstruct);
    }

    @Override
    public void onStartWindow(WindowStruct windowstruct)
    {
        PlaybackState uiwindowparam = windowstruct.getWindowParam();
        uiwindowparam.setFinished(false);
        CustomSurfaceView customsurfaceview = windowstruct.getSurfaceView();
        customsurfaceview.isActivated();
        // The toolbar and time bar are updated only once the window's layout is ready. The open
        // happens either way, using the stored playback time.
        if(windowstruct.isLayoutReady())
        {
            controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.RECORD, false);
            controller.timeBarController.setCurrentTimeMillis(windowstruct.getWindowParam().getPlaybackTime());
        }
        controller.playControl.open(windowstruct);
    }

    PlaybackWindowListener(PlaybackViewController controller)
    {
        this.controller = controller;
    }
}
