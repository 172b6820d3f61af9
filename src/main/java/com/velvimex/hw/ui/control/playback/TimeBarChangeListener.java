/*
 * Responds to a drag of the playback time bar by seeking the selected window. The new time is
 * clamped to the window's recorded segments, from the first segment's start to 5000 ms before the
 * last segment's end. The top bar and time bar move to the clamped value. Recording is stopped,
 * resumePlayback runs when the play/pause action is selected, the position is stored, and the
 * window group controller performs the seek. A date change only updates the top bar's time.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.control.entity.TimeSpan;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

/**
 * 时间条变更监听类
 *
 */
class TimeBarChangeListener implements PlaybackTimeListener
{
    final PlaybackViewController controller;

    @Override
    public void onCalendarChanged(Calendar calendar)
    {
        LogUtil.error("PlaybackViewModuleController", (new StringBuilder("\u62d6\u52a8\u65f6\u95f4\u6761\u540e------------------------------------")).append(calendar.getTime()).toString());
        WindowStruct windowstruct = controller.windowGroupController.getSelectedWindow();
        // An idle window, missing playback state or empty segment list ends the call before
        // recording is stopped, so nothing changes.
        if(windowstruct.getWindowStatus() == WindowStatusEnum.IDLE)
        {
            LogUtil.error("PlaybackViewModuleController", "onTimeBarChanged-------currentWindow.getWindowStatus() == WindowStatusEnum.IDLE");
            return;
        }
        PlaybackState playbackstate = windowstruct.getWindowParam();
        if(null == playbackstate)
        {
            LogUtil.error("PlaybackViewModuleController", "onTimeBarChanged-------null == uiWindowParam");
            return;
        }
        LinkedList<TimeSpan> linkedlist = windowstruct.getChannelList();
        if(null == linkedlist || linkedlist.size() == 0)
        {
            LogUtil.error("PlaybackViewModuleController", "onTimeBarChanged-------null == remoteFileList || remoteFileList.size() == 0");
            return;
        }
        controller.recordController.stopRecording(windowstruct);
        controller.setRecordVisible(windowstruct, false);
        // The bounds take the first element's start and the last element's end, so the segment
        // list is expected in time order.
        long l = linkedlist.getFirst().getStartTime().getTimeInMillis();
        long l1 = linkedlist.getLast().getEndTime().getTimeInMillis();
        long l2 = calendar.getTimeInMillis();
        // keep the seek position inside the recorded range
        if(l2 < l)
        {
            LogUtil.error("PlaybackViewModuleController", (new StringBuilder("\u65f6\u95f4\u6761\u6ed1\u52a8\u8d85\u51fa\u5f00\u59cb\u65f6\u95f4================================")).append(new Date(l2)).toString());
            l2 = l;
            controller.topBarController.setTime(new Date(l));
            controller.timeBarController.setCurrentTimeMillis(l);
        } else
        if(l2 >= l1)
        {
            // At or past the end, the seek lands 5000 ms before the last end: an end of 12:00:00
            // with a drag to 12:00:10 gives 11:59:55.
            l2 = l1 - 5000L;
            controller.topBarController.setTime(new Date(l1 - 5000L));
            controller.timeBarController.setCurrentTimeMillis(l1 - 5000L);
            LogUtil.error("PlaybackViewModuleController", (new StringBuilder("\u65f6\u95f4\u6761\u6ed1\u52a8\u8d85\u51fa\u6700\u540e\u65f6\u95f4================================")).append(new Date(l1 - 5000L)).toString());
        }
        // Resume is requested before the new position is stored and the seek is issued.
        if(controller.toolbarController.isActionSelected(Toolbar.ACTION_ENUM.PLAY_PAUSE))
        {
            controller.resumePlayback(windowstruct);
        }
        playbackstate.setPlaybackTime(l2);
        // The stored state is marked unpaused together with the new time before seeking.
        playbackstate.setPaused(false);
        controller.timeBarController.setCurrentTimeMillis(l2);
        LogUtil.error("PlaybackViewModuleController", (new StringBuilder("================================seekPlayback  == ")).append(new Date(l2)).toString());
        controller.windowGroupController.seekWindow(windowstruct, l2);
    }

    @Override
    public void onDateChanged(Date date)
    {
        controller.topBarController.setTime(date);
    }

    TimeBarChangeListener(PlaybackViewController controller)
    {
        this.controller = controller;
    }
}
