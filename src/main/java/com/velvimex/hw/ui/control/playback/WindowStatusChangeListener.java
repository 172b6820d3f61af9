/*
 * Brings the shared playback bars in line with a window, depending on the flag it is called with.
 * With flag false, only sound is closed on a playing window. With flag true, a playing, paused or
 * failed window that has state loads its fish-eye availability, segments, position, speed and
 * sound into the bars and enables the top bar's right button. Any other status disables fish-eye
 * and that button, leaves speed mode and resets the time. Unless an early return is taken, the
 * toolbar then updates from the window's status.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.control.entity.TimeSpan;

import java.util.LinkedList;

/**
 * 窗口状态改变监听类
 *
 */
class WindowStatusChangeListener implements PlaybackWindowCallback
{
    final PlaybackViewController controller;

    @Override
    public void onWindowAction(WindowStruct windowstruct, boolean flag)
    {
        // With flag false, sound on a playing window is closed but the stored sound flag stays on.
        // A later call with flag true therefore reopens it.
        if(!flag)
        {
            if(windowstruct.getWindowStatus() == WindowStatusEnum.PLAYING && windowstruct.getWindowParam()
        .isSoundOn())
            {
                controller.soundController.closeSound(windowstruct);
            }
            return;
        }
        if(windowstruct.getWindowStatus() == WindowStatusEnum.PLAYING || windowstruct.getWindowStatus() == WindowStatusEnum.PAUSE
         || windowstruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL)
        {
            PlaybackState playbackstate = windowstruct.getWindowParam();
            if(playbackstate == null)
            {
                return;
            }
            if(windowstruct.getFishType() != -1)
            {
                controller.toolbarController.setActionEnabled(Toolbar.ACTION_ENUM.FISHEYE, true);
            } else
            {
                controller.toolbarController.setActionEnabled(Toolbar.ACTION_ENUM.FISHEYE, false);
            }
            LinkedList<TimeSpan> linkedlist = windowstruct.getChannelList();
            controller.timeBarController.setTimeSegments(linkedlist);
            long l = playbackstate.getPlaybackTime();
            // with no stored position, start from the first recorded span
            if(0L == l && !SystemUtil.isListEmpty(linkedlist) && linkedlist.get(0) != null)
            {
                l = linkedlist.get(0).getStartMillis();
            }
            controller.timeBarController.setCurrentTimeMillis(l);
            controller.speedBarController.setSpeed(windowstruct.getPlaybackSpeed());
            // Sound is reopened only if it was on and the window is playing. The flag then becomes
            // whether opening succeeded, so a failure turns it off.
            if(playbackstate.isSoundOn() && windowstruct.getWindowStatus() == WindowStatusEnum.PLAYING)
            {
                boolean flag1 = controller.soundController.openSound(windowstruct);
                playbackstate.setSoundOn(flag1);
            }
            controller.topBarController.setRightButtonEnabled(true);
        } else
        {
            controller.toolbarController.setActionEnabled(Toolbar.ACTION_ENUM.FISHEYE, false);
            controller.topBarController.setRightButtonEnabled(false);
            if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_SPEED))
            {
                // Leaving speed mode here shows the time bar, hides the speed bar (4) and clears
                // the top bar action, but leaves PLAY_SPEED selected in the toolbar.
                controller.timeBarController.setVisibility(0);
                controller.speedBarController.setVisibility(4);
                controller.topBarController.setToolbarAction(null);
            }
            controller.timeBarController.resetTime();
        }
        controller.toolbarController.updateFromStatus(windowstruct);
    }

    WindowStatusChangeListener(PlaybackViewController controller)
    {
        this.controller = controller;
    }
}
