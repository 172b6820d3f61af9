/*
 * Receives player events for each surface and applies them to the matching playback window and to
 * the shared controls of the playback controller. Most handlers map the surface back to its window
 * with findWindowBySurface, do nothing if there is no window, and update the time bar, speed bar,
 * toolbar and top bar only when that window is the selected one. Stream results and stops also
 * turn the activity's keep-screen-on and no-lock flags on or off. Most paths set the window's
 * speed back to ONE, so a window is at normal speed after any restart or stop.
 */
package com.velvimex.hw.ui.control.playback;

import android.util.Log;
import android.view.SurfaceView;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.Toolbar.ACTION_ENUM;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.PLAYBACK_SPEED;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.callback.PlayerCallback;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.control.entity.TimeSpan;
import com.stareyes.hw.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Each handler except getWindow, onPlayStart, onPlayStop and onPlayPause first checks
 * controller.destroyed, so events that arrive after teardown change nothing.
 */
class PlaybackViewListener implements PlayerCallback {

    final PlaybackViewController controller;

    PlaybackViewListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSurfaceReady(SurfaceView rawSurface) {
        if (!controller.destroyed) {

            LogUtil.info("PlaybackViewModuleController","-----------------------------------------onStopFinishUI  开始");
            // find the window where the source is from
            final WindowStruct playbackWindow = controller.windowGroupController.findWindowBySurface(rawSurface);

            // This check runs before playbackWindow.onStopped() below, so it sees this window's
            // status as it was when the event arrived; the screen flags are cleared only when the
            // group reports no playing window.
            if (!controller.windowGroupController.isAnyPlaying()) {
                //cancel keep screen on
                controller.activity.cancelKeepScreenOn();
                //取消常亮
                controller.activity.cancelKeepNotLockScreen();
            }

            // A surface that belongs to no window gets no handling beyond the screen flags above.
            if (playbackWindow != null) {
                // reset the window
                playbackWindow.setPlaybackSpeed(PLAYBACK_SPEED.ONE);

                SurfaceView currentSelectedFrame = controller.windowGroupController.getSelectedWindow()
                        .getSurfaceView2();
                // Surfaces are compared by identity, so this branch runs only for the surface of
                // the selected window.
                if (rawSurface == currentSelectedFrame) {

                    // With window mode 1 and no parameters in the window, the group returns to the
                    // mode it had before.
                    if (controller.windowGroupController.getWindowGroup().getWindowMode() == 1) {
                        if (playbackWindow.getWindowParam() == null) {
                            controller.windowGroupController.getWindowGroup().setWindowMode(
                                    controller.windowGroupController.getWindowGroup()
                                            .getLastWindowMode());
                        }
                    }

					/*control top bar*/
                    if (playbackWindow.getWindowParam() == null) {
                        // onRightClick needs window parameters to open settings, so the button is
                        // disabled when they are missing.
                        controller.topBarController.setRightButtonEnabled(false);
                    }
                }

                /*set window status*/
                playbackWindow.onStopped();

                // The bars get 0 and 4, the values of View.VISIBLE and View.INVISIBLE: the time
                // bar is shown and the speed bar hidden.
                if (controller.windowGroupController.getSelectedWindow() == playbackWindow) {
                    /*reset time bar*/
                    controller.timeBarController.setVisibility(0);
                    controller.speedBarController.setVisibility(4);
                    /*reset toolbar*/
                    controller.toolbarController.resetToolbar();
                    // Segments are cleared only when there is no camera to take them from; a
                    // window that still has a camera keeps the segments the bar already shows.
                    if (playbackWindow.getWindowParam() == null || playbackWindow.getWindowParam().getCamera() == null) {
                        controller.timeBarController.setTimeSegments(null);
                    }
                }
                // A window that still has parameters is not reset, so its camera and time range
                // stay attached to it.
                if (playbackWindow.getWindowParam() == null) {
                    playbackWindow.reset();
                } else {
                    LogUtil.info("PlaybackViewModuleController","-----------------------------------------onStopFinishUI  结束");
                }
            }
        }
    }

    /**
     * Moves the time bar with decoded frame times, but only for the selected window while it is
     * playing.
     */
    @Override
    public void onFrameTime(SurfaceView frame, long time) {
        if (!controller.destroyed) {
            final WindowStruct w = controller.windowGroupController.getSelectedWindow();
            if (frame == w.getSurfaceView2()) {
                if (w.getWindowStatus() == WindowStatusEnum.PLAYING) {
                    // Any exception raised while reading the window's parameters or times is
                    // printed, and that frame is skipped.
                    try {
                        // Updates are skipped while the user is touching the time bar or a stop is
                        // pending, so the cursor does not jump under the finger or after a stop
                        // request.
                        if (!controller.timeBarController.isTouchingTimeBar() && !w.isPendingStop()) {
                            if (w.getWindowStatus() == WindowStatusEnum.PLAYING) {
                                // Times outside the window's chosen range are ignored; e.g. with a
                                // range of 10:00–11:00, a frame stamped 11:05 leaves both the
                                // stored playback time and the bar unchanged.
                                if (time >= w.getWindowParam().getStartTime().getTimeInMillis()
                                        && time <= w.getWindowParam().getEndTime().getTimeInMillis()) {
                                    w.getWindowParam().setPlaybackTime(time);
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(time);
                                    controller.timeBarController.setCurrentTimeMillis(w.getWindowParam().getPlaybackTime());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Shows a failure message in the window and undoes its sound, recording, enlarge and fisheye
     * state; a window without parameters is left untouched.
     */
    @Override
    public void onSurfaceError(SurfaceView rawSurface, final ErrorInfo errcode) {
        if (!controller.destroyed) {
            // find the window where the source is from
            final WindowStruct windowStruct = controller.windowGroupController.findWindowBySurface(rawSurface);

            if (windowStruct != null) {
                final PlaybackState windowParam = windowStruct.getWindowParam();
                if (windowParam != null) {
                    /*set window status*/
                    windowStruct.setPendingStop(false);
                    // The formatted error code is appended after the localized playback-exception
                    // text, with a comma between them.
                    String error = ErrorFormatter.formatError(errcode);
                    LogUtil.info("onPlaybackExceptionUI","windowStruct.playExceptionUI 11111111111111111");
                    windowStruct.showPlayFailed(controller.activity.getString(R.string.kPlaybackException) + "," + error);
                    LogUtil.info("onPlaybackExceptionUI","windowStruct.playExceptionUI 22222222222222222");
                    // Sound is closed only if the parameters say it is on, so a window that is
                    // already silent gets no extra call.
                    if (windowParam.isSoundOn()) {
                        controller.soundController.closeSound(windowStruct);
                    }

                    // Recording is stopped first and then its indicator is hidden, so the
                    // indicator never shows for a recording that has ended.
                    if (windowParam.isRecording()) {
                        controller.recordController.stopRecording(windowStruct);
                        controller.setRecordVisible(windowStruct, false);
                    }

                    // Enlarge and fisheye are read from the toolbar's selected actions, but they
                    // are exited for the window that failed.
                    if (controller.toolbarController.isActionSelected(ACTION_ENUM.ENLARGE)) {
                        controller.exitEnlarge(true, windowStruct);
                    }

                    // Leaving fisheye also hides the fisheye controls, shows the time bar again
                    // and unselects the fisheye button, so the toolbar matches the restored view.
                    if (controller.toolbarController.isActionSelected(ACTION_ENUM.FISHEYE)) {
                        controller.exitFishEye(true, windowStruct);
                        controller.fishEyeController.setVisibility(4);
                        controller.timeBarController.setVisibility(0);
                        controller.toolbarController.setActionSelected(ACTION_ENUM.FISHEYE, false);
                    }

                    /*current selected*/
                    if (windowStruct == controller.windowGroupController.getSelectedWindow()) {
                        /*reset time bar*/
                        windowStruct.setPlaybackSpeed(PLAYBACK_SPEED.ONE);
                        // The bar visibilities match the stop path: 0 shows the time bar and 4
                        // hides the speed bar.
                        controller.timeBarController.setVisibility(0);
                        controller.speedBarController.setVisibility(4);
                        /*reset toolbar*/
                        controller.toolbarController.resetToolbar();
                        /*1: unselected top bar*/
                        controller.topBarController.setToolbarAction(null);
                        /*2: reset the window*/
                        if (windowParam == null) {
                            windowStruct.reset();
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the result of starting a stream. Failures go to the activity's error handler first.
     * The window then records the result, and the selected window's toolbar, time bar, sound and
     * speed icons are set to match.
     */
    @Override
    public void onStreamResult(final boolean isSuccess, String errorDesc, final ErrorInfo errorCode,
                               SurfaceView rawSurface, final PlaybackState playbackState) {
        if (!controller.destroyed) {
            // The error handler runs before the window lookup, so a failure is reported even when
            // no window owns the surface.
            if (!isSuccess) {
                controller.activity.handleError(errorCode);
            }

            // find the window where the source is from
            final WindowStruct windowStruct = controller.windowGroupController.findWindowBySurface(rawSurface);
            if (windowStruct != null) {
                // The window records the success flag and the error text before any shared control
                // is changed.
                windowStruct.onPlayResult(isSuccess, errorDesc);

                // current selected
                WindowStruct selectedWindow = controller.windowGroupController.getSelectedWindow();
                if (selectedWindow == windowStruct) {
                    // The settings button is enabled for the selected window on failure as well as
                    // on success.
                    controller.topBarController.setRightButtonEnabled(true);
                }

                PlaybackState windowParam = windowStruct.getWindowParam();
                if (isSuccess) {
                    /*keep screen on*/
                    controller.activity.keepScreenOn();
                    //常亮
                    controller.activity.keepNotLockScreen();

                    /*control top bar*/
                    if (selectedWindow == windowStruct) {
                        // A fisheye type of -1 disables the fisheye action; any other value
                        // enables it.
                        if (windowStruct.getFishType2() != -1) {
                            controller.toolbarController.setActionEnabled(ACTION_ENUM.FISHEYE, true);
                        } else {
                            controller.toolbarController.setActionEnabled(ACTION_ENUM.FISHEYE, false);
                        }
                    }
                    windowStruct.setPlaybackSpeed(PLAYBACK_SPEED.ONE);

                    /*set current speed*/
                    if (selectedWindow == windowStruct) {
                        controller.topBarController.setRightButtonEnabled(true);
                        // These are the recorded time spans of the window's channel, which become
                        // the time bar's segments below.
                        LinkedList<TimeSpan> playlist = windowStruct.getChannelList();

                        // 回放数据不为空
                        if (windowParam != null && windowParam.getCamera() != null && !SystemUtil.isListEmpty(playlist)) {

                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            LogUtil.debug("PlaybackViewModuleController", "xzh...onWindowSelected...updateFileInfoList="
                                    + playlist.size());

                            controller.timeBarController.setTimeSegments(playlist);
                            long time = windowParam.getPlaybackTime();

                            // A stored playback time of 0 is treated as unset, so the cursor
                            // starts at the first segment; e.g. segments starting at 08:00 put the
                            // cursor at 08:00.
                            if (0 == time) {
                                time = playlist.get(0).getStartMillis();
                            }
                            Log.e("Controller", "开始回放成功后，更新当前播放时间：=============================" + new Date(time));
                            controller.timeBarController.setCurrentTimeMillis(time);
                        }

                        // The sound state and its toolbar button come from the window's saved
                        // sound flag, so a window that was playing sound before gets it back.
                        if (windowParam != null) {
                            if (windowParam.isSoundOn()) {
                                controller.soundController.openSound(windowStruct);
                                controller.toolbarController.setActionSelected(ACTION_ENUM.SOUND, true);
                            } else {
                                controller.soundController.closeSound(windowStruct);
                                controller.toolbarController.setActionSelected(ACTION_ENUM.SOUND, false);
                            }
                        }

                        // set speed bar
                        controller.toolbarController.updateSpeedIcons(PLAYBACK_SPEED.ONE);
                    }
                } else {
                    /*cancel keep screen on*/
                    controller.activity.cancelKeepScreenOn();
                    //取消常亮
                    controller.activity.cancelKeepNotLockScreen();

                    // current selected
                    if (selectedWindow == windowStruct) {
                        // The window's parameters and channel list are read again here to decide
                        // what the time bar shows after the failure.
                        PlaybackState windowState = windowStruct.getWindowParam();
                        LinkedList<TimeSpan> remoteTimeSpanList = windowStruct.getChannelList();

                        // 回放数据不为空
                        if (windowState == null || windowState.getCamera() == null
                                || SystemUtil.isListEmpty(remoteTimeSpanList)) {
                            // Without a camera or recordings, the time bar is cleared of segments.
                            controller.timeBarController.setTimeSegments(null);
                        } else {
                            LogUtil.info("remoteFileList size","--------------"+remoteTimeSpanList.size());
                            // 比较录像最前端和最末端的时间
                            TimeSpan firstSpan = remoteTimeSpanList.getFirst();
                            TimeSpan lastSpan = remoteTimeSpanList.getLast();
                            // The first span's start and the last span's end are taken as the
                            // whole recorded range, which assumes the list is in time order.
                            long startMillis = firstSpan.getStartMillis();
                            long endMillis = lastSpan.getEndMillis();

                            // 只有录像片段全部包括在选择的时间间隔里才会显示timebar
                            long timeSpanStartTime = windowState.getStartTime().getTimeInMillis();
                            long timeSpanEndTime = windowState.getEndTime().getTimeInMillis();

                            // Segments are shown only when the chosen range strictly contains all
                            // recordings; e.g. a range of 08:00–18:00 with recordings 09:00–17:00
                            // shows them, while a recording starting exactly at 08:00 fails the
                            // test, and then the bar keeps whatever it showed before.
                            if (timeSpanStartTime < startMillis && timeSpanEndTime > endMillis) {
                                controller.timeBarController.setTimeSegments(remoteTimeSpanList);
                                controller.timeBarController.setCurrentTimeMillis(windowState.getPlaybackTime());
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the window finished, moves its playback time to the end, leaves enlarge mode, hides
     * the record indicator, resets the speed and then shows the finished image.
     */
    @Override
    public void onPlaybackFinished(SurfaceView frame) {
        if (!controller.destroyed) {
            // find the window where the source is from
            final WindowStruct windowStruct = controller.windowGroupController.findWindowBySurface(frame);
            if (windowStruct != null) {
                PlaybackState windowParam = windowStruct.getWindowParam();
                windowParam.setFinished(true);

                try {
                    // The end position is the end of the last recorded file; if the record or its
                    // file list is missing or empty, the exception falls back to the end of the
                    // chosen range.
                    List<TimeSpan> fileList = windowParam.getRecord().getFileList();
                    windowParam.setPlaybackTime(fileList.get(fileList.size() - 1).getEndMillis());
                } catch (Exception e) {
                    windowParam.setPlaybackTime(windowParam.getEndTime().getTimeInMillis());
                }

				/*1: exit enlarge mode if active*/
                if (controller.toolbarController.isActionSelected(ACTION_ENUM.ENLARGE)) {
                    // The controller's restoreWindowMode flag decides how enlarge mode is left
                    // here, while the error path always passes true.
                    controller.exitEnlarge(controller.restoreWindowMode, windowStruct);
                }


				/*3: stop record indicator if playing */
                if (windowParam.isRecording()) {
                    // Only the record indicator is hidden; recording is not stopped here as it is
                    // in onSurfaceError.
                    controller.setRecordVisible(windowStruct, false);
                }


				/*4: reset speed*/
                controller.speedController.onWindowMoved(windowStruct, windowStruct.getPlaybackSpeed().index,
                        PLAYBACK_SPEED.ONE.index);
                // This runs after onWindowMoved above, which needs the window's old speed index
                // before it is replaced with ONE.
                windowStruct.setPlaybackSpeed(PLAYBACK_SPEED.ONE);

				/*5: current selected*/
                if (windowStruct == controller.windowGroupController.getSelectedWindow()) {
                    /*5.1: unselected top bar*/
                    controller.topBarController.setToolbarAction(null);
                    /*5.2: reset time bar*/
                    controller.speedBarController.setVisibility(4);
                    // These bar values are the same as in the other stop paths: 4 hides the speed
                    // bar and 0 shows the time bar.
                    controller.timeBarController.setVisibility(0);
                    /*5.3: reset toolbar*/
                    controller.toolbarController.resetToolbar();
                }

				/*七:设置回放结束后的图像*/
                windowStruct.showPlaybackFinished();
            }
        }
    }

    /**
     * For a window with parameters, sets it to playing, clears the pending stop and resets the
     * speed to ONE. For the selected window, it also re-enables settings and turns the sound back
     * on.
     */
    @Override
    public void onSurfaceDestroyed(SurfaceView rawSurface) {
        if (!controller.destroyed) {
            // find the window where the source is from
            final WindowStruct windowStruct = controller.windowGroupController.findWindowBySurface(rawSurface);
            if (windowStruct != null) {
                final PlaybackState windowParam = windowStruct.getWindowParam();
                if (windowParam != null) {

                    /*set window status*/
                    windowStruct.onPlaying();
                    // The pending stop is cleared, so the frame updates in onFrameTime, which skip
                    // windows with a pending stop, reach the time bar again.
                    windowStruct.setPendingStop(false);
                    windowStruct.setPlaybackSpeed(PLAYBACK_SPEED.ONE);

                    // current selected
                    if (controller.windowGroupController.getSelectedWindow() == windowStruct) {
                        /*control top bar*/
                        controller.topBarController.setRightButtonEnabled(true);
                        controller.toolbarController.updateSpeedIcons(PLAYBACK_SPEED.ONE);
                        // Sound is reopened only when its flag is on and the status read after
                        // onPlaying() above is PLAYING.
                        if (windowParam.isSoundOn() && windowStruct.getWindowStatus() == WindowStatusEnum.PLAYING) {
                            controller.soundController.openSound(windowStruct);
                            controller.toolbarController.setActionSelected(ACTION_ENUM.SOUND, true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets the player side find the window for a surface; returns null when no window owns it.
     */
    @Override
    public WindowStruct getWindow(SurfaceView raw) {
        return controller.windowGroupController.findWindowBySurface(raw);
    }

    /**
     * For a playing window with a camera, the record indicator is hidden when playback starts.
     */
    @Override
    public void onPlayStart(SurfaceView raw) {
        // Any exception during the lookup or checks is printed instead of reaching the player.
        try {
            final WindowStruct window = controller.windowGroupController.findWindowBySurface(raw);
            if (window != null && window.getWindowParam() != null && window.getWindowParam().getCamera() != null
                    && window.getWindowStatus() == WindowStatusEnum.PLAYING) {
                controller.setRecordVisible(window, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the window that owns the surface to controller.pausePlayback; a surface with no window
     * is ignored.
     */
    @Override
    public void onPlayStop(SurfaceView raw) {
        final WindowStruct window = controller.windowGroupController.findWindowBySurface(raw);
        if (window != null) {
            controller.pausePlayback(window);
        }
    }

    /**
     * Hands the window that owns the surface to controller.resumePlayback; a surface with no
     * window is ignored.
     */
    @Override
    public void onPlayPause(SurfaceView raw) {
        final WindowStruct window = controller.windowGroupController.findWindowBySurface(raw);
        if (window != null) {
            controller.resumePlayback(window);
        }
    }
}
