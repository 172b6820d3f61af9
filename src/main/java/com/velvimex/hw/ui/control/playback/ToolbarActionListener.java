/*
 * Handles the playback toolbar's buttons for the selected window. Most handlers first check that a
 * window is selected and has a suitable status. They then toggle one feature through its own
 * controller and mirror the result in the toolbar's selected state. Turning speed or fish-eye on
 * first closes enlarge or the other of the two, and turning either off brings the time bar back.
 * Capture and stop run without status checks.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.stareyes.hw.R;

/**
 * 工具栏动作事件处理类
 *
 */
class ToolbarActionListener implements ToolbarListener
{

    final PlaybackViewController controller;

    @Override
    public void onCaptureClicked()
    {
        // Capture runs on whatever window is selected, regardless of its status.
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        controller.snapshotController.onWindowChanged(windowstruct);
    }

    @Override
    public void onRecordClicked()
    {
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        // Recording toggles only on a playing or paused window whose playback has not finished.
        if(windowstruct != null && (WindowStatusEnum.PLAYING == windowstruct.getWindowStatus() || WindowStatusEnum.PAUSE == windowstruct.getWindowStatus()))
        {
            try
            {
                if(windowstruct.getWindowParam().isFinished())
                {
                    return;
                }
            }
            catch(Exception exception)
            {
                // ignored, the record toggle still runs
            }
            if(windowstruct.getWindowParam().isRecording())
            {
                // The record indicator follows the controller's boolean result, so a failed start
                // or stop leaves it unchanged.
                if(controller.recordController.stopRecording(windowstruct))
                {
                    controller.setRecordVisible(windowstruct, false);
                }
            } else
            if(controller.recordController.startRecording(windowstruct))
            {
                controller.setRecordVisible(windowstruct, true);
            }
        }
    }

    @Override
    public void onStopClicked()
    {
        // The window layout is reset first, then the window group controller is asked to stop all
        // playback.
        controller.resetWindowMode();
        controller.windowGroupController.stopAllPlayback(true, false);
    }

    @Override
    public void onSoundClicked()
    {
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        // Sound toggles only while playing, not while paused. The stored sound flag and toolbar
        // state change only when the sound controller reports success.
        if(windowstruct != null && WindowStatusEnum.PLAYING == windowstruct.getWindowStatus())
        {
            if(windowstruct.getWindowParam().isSoundOn())
            {
                if(controller.soundController.closeSound(windowstruct))
                {
                    windowstruct.getWindowParam().setSoundOn(false);
                    controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.SOUND, false);
                }
            } else
            if(controller.soundController.openSound(windowstruct))
            {
                windowstruct.getWindowParam().setSoundOn(true);
                controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.SOUND, true);
            }
        }
    }

    @Override
    public void onEnlargeClicked()
    {
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        if(windowstruct != null && (WindowStatusEnum.PLAYING == windowstruct.getWindowStatus() || WindowStatusEnum.PAUSE == windowstruct.getWindowStatus()))
        {
            // A loading window shows a not-supported toast instead of enlarging. Otherwise the
            // current enlarge selection decides between exit and enter.
            if(windowstruct.getWindowParam().isLoading())
            {
                CustomToast.showToast(controller.activity, R.string.kNotSupportCaptureAndEnlarge, 0);
            } else
            if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.ENLARGE))
            {
                // Exiting passes the controller's restoreWindowMode together with the window.
                controller.exitEnlarge(controller.restoreWindowMode, windowstruct);
            } else
            {
                controller.enlargeWindow(windowstruct);
            }
        }
    }

    @Override
    public void onPauseResumeClicked()
    {
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        // Finished playback ignores the button. A paused window goes to playControl.isRecording
        // and a playing one to playControl.isPlaying, the same calls the window listener makes for
        // resume and pause.
        if(windowstruct != null && (windowstruct.getWindowStatus() == WindowStatusEnum.PLAYING || windowstruct.getWindowStatus() == WindowStatusEnum.PAUSE) && !windowstruct.getWindowParam().isFinished())
        {
            if(windowstruct.getWindowStatus() == WindowStatusEnum.PAUSE)
            {
                controller.playControl.isRecording(windowstruct);
                return;
            }
            if(windowstruct.getWindowStatus() == WindowStatusEnum.PLAYING)
            {
                controller.playControl.isPlaying(windowstruct);
                return;
            }
        }
    }

    /**
     * Toggles the speed bar for a playing window. If the muted check throws, this returns, unlike
     * onRecordClicked.
     */
    @Override
    public void onSpeedUpClicked()
    {
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        if(windowstruct == null || windowstruct.getWindowParam() == null || windowstruct.getWindowStatus() != WindowStatusEnum.PLAYING)
        {
            return;
        }
        PlaybackState uiwindowparam = windowstruct.getWindowParam();
        try
        {
            if(uiwindowparam.isFinished())
            {
                return;
            }
        }
        catch(Exception exception)
        {
            return;
        }
        // When speed is already selected, the speed bar is hidden (8), the time bar shown (0), the
        // selection cleared and the top bar action removed.
        if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED))
        {
            controller.speedBarController.setVisibility(8);
            controller.timeBarController.setVisibility(0);
            controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED, false);
            controller.topBarController.setToolbarAction(null);
            return;
        }
        // Before the speed bar is shown, enlarge or fish-eye is closed. Enlarge is checked first,
        // so only one is closed per click.
        if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.ENLARGE))
        {
            // Enlarge is told about the window, exited with restoreWindowMode and deselected;
            // onFishEyeClicked repeats the same three steps.
            controller.enlargeController.onWindowSelected(windowstruct);
            controller.exitEnlarge(controller.restoreWindowMode, windowstruct);
            controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.ENLARGE, false);
        } else
        if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.FISHEYE))
        {
            controller.exitFishEye(true, windowstruct);
            controller.fishEyeController.setVisibility(4);
            controller.timeBarController.setVisibility(0);
            controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.FISHEYE, false);
        }
        controller.speedBarController.setVisibility(0);
        // The time bar is hidden (INVISIBLE, 4) unless in landscape.
        if(!CustomApplication.getInstance().getScreenMetrics().isLandscape())
        {
            controller.timeBarController.setVisibility(4);
        }
        // The speed bar opens at the window's current speed, and the top bar records speed as its
        // active action.
        controller.speedBarController.setSpeed(windowstruct.getPlaybackSpeed());
        controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED, true);
        controller.topBarController.setToolbarAction(Toolbar.ACTION_ENUM.PLAY_SPEED);
    }

    @Override
    public void onFishEyeClicked()
    {
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        if(windowstruct != null && WindowStatusEnum.PLAYING == windowstruct.getWindowStatus() && windowstruct.getWindowParam() != null)
        {
            // Unlike enlarge, fish-eye needs a PLAYING window with playback state. A loading
            // window gets the same toast as enlarge.
            if(windowstruct.getWindowParam().isLoading())
            {
                CustomToast.showToast(controller.activity, R.string.kNotSupportCaptureAndEnlarge, 0);
                return;
            } else
            if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.FISHEYE))
            {
                // Turning fish-eye off hides its panel (8), shows the time bar, clears the
                // selection, exits fish-eye on the window and clears the top bar action.
                controller.fishEyeController.setVisibility(8);
                controller.timeBarController.setVisibility(0);
                controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.FISHEYE, false);
                controller.exitFishEye(true, windowstruct);
                controller.topBarController.setToolbarAction(null);
                return;
            }
            if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.ENLARGE))
            {
                controller.enlargeController.onWindowSelected(windowstruct);
                controller.exitEnlarge(controller.restoreWindowMode, windowstruct);
                controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.ENLARGE, false);
            } else
            if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED))
            {
                // Leaving speed mode here hides the speed bar and shows the time bar before the
                // fish-eye panel appears.
                controller.speedBarController.setVisibility(8);
                controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED, false);
                controller.timeBarController.setVisibility(0);
            }
            controller.fishEyeController.setVisibility(0);
            // In portrait the time bar is first set invisible (4), but the next line sets it to 8
            // in both orientations, so it ends hidden either way.
            if(!CustomApplication.getInstance().getScreenMetrics().isLandscape())
            {
                controller.timeBarController.setVisibility(4);
            }
            controller.timeBarController.setVisibility(8);
            // Fish-eye is entered on the window before the top bar and toolbar mark it active.
            controller.enterFishEye(windowstruct);
            controller.topBarController.setToolbarAction(Toolbar.ACTION_ENUM.FISHEYE);
            controller.toolbarController.setActionSelected(Toolbar.ACTION_ENUM.FISHEYE, true);
        }
    }

    ToolbarActionListener(PlaybackViewController controller)
    {
        this.controller = controller;
    }
}
