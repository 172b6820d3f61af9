/*
 * Turns toolbar selections into calls on the shared LiveViewPanelController. Quality codes become
 * VIDEO_QUALITY values for playController, and PTZ codes toggle pop-ups and auto pan through
 * ptzPopController and ptzController. Fish-eye codes start a correction mode and register touch
 * listeners, and split-mode codes recompute each window's stream quality before the layout is
 * rebuilt. All on/off state lives in controller.viewState, not in this handler, so each toggle
 * depends on that state matching the toolbar. The fish-eye listener classes receive this handler
 * and reach the fish-eye controller through its controller field.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.View;

import com.velvimex.hw.base.constant.LiveViewConstant;
import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.player.FECCorrectType;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.callback.SeekListener;

import java.util.List;

/**
 * Applies toolbar choices to the controller's current window: quality (onQualitySelected), PTZ
 * pop-ups and auto pan (onPtzItemSelected), fish-eye modes (onFishEyeModeSelected) and the split
 * mode (onSplitModeSelected). Each method reads the current window when it is called, so it acts on
 * whichever window is selected at that moment.
 */
class LiveViewActionHandler2 implements SeekListener {
    /**
     * Package-visible so that FishAngleListener, FishTiltListener, FishEyeDragListener and
     * FishEyeZoomListener can reach controller.fishEyeController through the handler passed to
     * them.
     */
    final LiveViewPanelController controller;

    LiveViewActionHandler2(LiveViewPanelController controller) {
        this.controller = controller;
    }

    /**
     * Stops a running recording, then maps the code: 100 gives VIDEO_QUALITY_HD, 101 gives
     * VIDEO_QUALITY_SD, and every other code, e.g. 102 or -1, gives VIDEO_QUALITY_FD. On the
     * PLAY_FAIL path the raw code is stored as given, without this mapping and without touching
     * the recording.
     */
    @Override
    public void onQualitySelected(int windowKind) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        // A window that failed to play gets no quality switch. The chosen code is stored with
        // setQuality and window selection is run again instead.
        if (currentWindow.getWindowStatus() == WindowStatusEnum.PLAY_FAIL) {
            currentWindow.getWindowParam().setQuality(windowKind);
            controller.playController.onWindowSelected(currentWindow);
            return;
        }
        // The recording is stopped and the toolbar's record state set to false before setQuality
        // is called, so a window that was recording leaves this method with recording off.
        if (currentWindow.getWindowParam().isRecording()) {
            controller.recordController.stopRecording(currentWindow);
            controller.setRecordState(currentWindow, false);
        }
        VIDEO_QUALITY videoQuality;
        if (windowKind == 100) {
            videoQuality = VIDEO_QUALITY.VIDEO_QUALITY_HD;
        } else if (windowKind == 101) {
            videoQuality = VIDEO_QUALITY.VIDEO_QUALITY_SD;
        } else {
            videoQuality = VIDEO_QUALITY.VIDEO_QUALITY_FD;
        }
        // Only the mapped VIDEO_QUALITY is passed to playController on this path; this method does
        // not store the raw code with setQuality on the window param here.
        controller.playController.setQuality(currentWindow, videoQuality);
    }

    /**
     * Reads the selected window once, before the switch. Codes 111 to 115 use it only to hide or
     * show its 3D zoom frame, and code 110 looks the selected window up again for autoPan.
     */
    @Override
    public void onPtzItemSelected(int ptzKind) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        // Codes 111 to 114 share one toggle. Pressing the code already held in
        // viewState.getPtzPopupCode clears it to -1 and closes the pop-up. Any other press
        // replaces the held code, hides the 3D zoom frame and opens that pop-up, so only one
        // overlay shows at a time. Codes outside 110 to 115 are ignored.
        switch (ptzKind) {
            // For example, with 112 held, pressing 113 stores 113, turns on the bar state for 113
            // and sets APERTURE. Pressing 113 again stores -1, turns that bar state off and sets
            // NONE.
            case 111:
                if (controller.viewState.getPtzPopupCode() == ptzKind) {
                    controller.viewState.setPtzPopupCode(-1);
                    controller.setControlBarState(ptzKind, false);
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.NONE);
                } else {
                    controller.viewState.setPtzPopupCode(ptzKind);
                    controller.setControlBarState(ptzKind, true);
                    // Opening any of the four pop-ups hides the 3D zoom frame, but closing one
                    // never shows the frame again.
                    currentWindow.getContainer().getPTZ3DZoomFrame().setVisibility(View.GONE);
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.FOCAL_LENGTH);
                }
                break;
            case 112:
                if (controller.viewState.getPtzPopupCode() == ptzKind) {
                    controller.viewState.setPtzPopupCode(-1);
                    controller.setControlBarState(ptzKind, false);
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.NONE);

                } else {
                    controller.viewState.setPtzPopupCode(ptzKind);
                    controller.setControlBarState(ptzKind, true);
                    currentWindow.getContainer().getPTZ3DZoomFrame().setVisibility(View.GONE);
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.FOCUS);
                }
                break;
            case 113:
                if (controller.viewState.getPtzPopupCode() == ptzKind) {
                    controller.viewState.setPtzPopupCode(-1);
                    controller.setControlBarState(ptzKind, false);
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.NONE);

                } else {
                    controller.viewState.setPtzPopupCode(ptzKind);
                    controller.setControlBarState(ptzKind, true);
                    currentWindow.getContainer().getPTZ3DZoomFrame().setVisibility(View.GONE);
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.APERTURE);
                }
                break;
            case 114:
                if (controller.viewState.getPtzPopupCode() == ptzKind) {
                    controller.viewState.setPtzPopupCode(-1);
                    controller.setControlBarState(ptzKind, false);
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.NONE);

                } else {
                    controller.viewState.setPtzPopupCode(ptzKind);
                    controller.setControlBarState(ptzKind, true);
                    currentWindow.getContainer().getPTZ3DZoomFrame().setVisibility(View.GONE);
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.PRESET);
                }
                break;
            case 115:
                // 3D zoom toggles the zoom frame instead of a pop-up
                if (controller.viewState.getPtzPopupCode() == ptzKind) {
                    // Turning 115 off leaves the pop-up type alone, because this method already
                    // set it to NONE when 115 was turned on.
                    controller.viewState.setPtzPopupCode(-1);
                    controller.setControlBarState(ptzKind, false);
                    currentWindow.getContainer().getPTZ3DZoomFrame().setVisibility(View.GONE);
                } else {
                    controller.viewState.setPtzPopupCode(ptzKind);
                    // viewState.getPtzPopupCode now holds 115, so any pop-up from codes 111 to 114
                    // is closed before the frame is shown.
                    controller.ptzPopController.setPopType(LiveViewConstant.PTZ_POP_TYPE.NONE);
                    controller.setControlBarState(ptzKind, true);
                    currentWindow.getContainer().getPTZ3DZoomFrame().setVisibility(View.VISIBLE);
                }
                break;
            // Auto pan keeps its own flag (viewState.isAutoPanOn), not getPtzPopupCode, so it can
            // run alongside a pop-up or the zoom frame. The button is updated after the flag flips,
            // so it shows the new state.
            case 110:
                // The autoPan call comes before the flag update, so viewState.isAutoPanOn still
                // reports the old state while ptzController runs.
                if (controller.viewState.isAutoPanOn()) {
                    controller.ptzController.autoPan(PTZ.AUTOPAN.PTZ_AUTOPAN_STOP, 0, controller.windowPanelController.getSelectedWindow());
                    controller.viewState.setAutoPanOn(false);
                } else {
                    controller.ptzController.autoPan(PTZ.AUTOPAN.PTZ_AUTOPAN_START, 4, controller.windowPanelController.getSelectedWindow());
                    controller.viewState.setAutoPanOn(true);
                }
                controller.setControlBarState(ptzKind, controller.viewState.isAutoPanOn());
                break;
            default:
                break;
        }
    }

    /**
     * setTouchType is called with every code, including codes outside the four cases and presses
     * that are then ignored. Each of the four cases resets panel visibility, sets the page mode,
     * sets its own flag and calls startPan with the window's getFishType2. This method only ever
     * sets these flags to true and never clears another mode's flag, so nothing here turns a mode
     * off.
     */
    @Override
    public void onFishEyeModeSelected(int fishKind) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        controller.surfaceView.setTouchType(fishKind);
        // Each mode starts only once. A repeated press while its flag is set does nothing beyond
        // setTouchType, and so does any press while a quality change is pending.
        switch (fishKind) {
            case FECCorrectType.FEC_CORRECT_PTZ:
                if (!controller.viewState.isFishEyePtzOn()) {
                    // The flag is set only when the quality check passes. A press blocked by a
                    // pending quality change can therefore be repeated later and will start the
                    // mode.
                    if (!currentWindow.getWindowParam().isQualityChanging()) {
                        controller.resetPanelVisibility();
                        controller.setPageMode(fishKind, true);
                        controller.viewState.setFishEyePtzOn(true);
                        controller.fishEyeController.startPan(currentWindow.getSurfaceView2(), fishKind, currentWindow.getFishType2());
                        // PTZ mode registers two listeners bound to currentWindow: drags go to
                        // setPtzParams and zoom progress goes to stopZoom. LAT mode registers
                        // none.
                        controller.surfaceView.setOnFishEyeArrowActionListener(new FishEyeDragListener(this, currentWindow));
                        controller.surfaceView.setOnFishEyeZoomActionListener(new FishEyeZoomListener(this, currentWindow));
                    }
                }
                break;
            case FECCorrectType.FEC_CORRECT_LAT:
                if (!controller.viewState.isFishEyeLatOn()) {
                    if (!currentWindow.getWindowParam().isQualityChanging()) {
                        controller.resetPanelVisibility();
                        controller.setPageMode(fishKind, true);
                        controller.viewState.setFishEyeLatOn(true);
                        controller.fishEyeController.startPan(currentWindow.getSurfaceView2(), fishKind, currentWindow.getFishType2());
                    }
                }
                break;
            case FECCorrectType.FEC_CORRECT_180:
                if (!controller.viewState.isFishEye180On()) {
                    if (!currentWindow.getWindowParam().isQualityChanging()) {
                        controller.resetPanelVisibility();
                        controller.setPageMode(fishKind, true);
                        // In the 180 and 360 cases startPan runs before the flag is set, the
                        // reverse of the PTZ and LAT cases.
                        controller.fishEyeController.startPan(currentWindow.getSurfaceView2(), fishKind, currentWindow.getFishType2());
                        controller.viewState.setFishEye180On(true);
                        // The 180 and 360 modes share the setFishAngleListener slot, with
                        // FishAngleListener here and FishTiltListener below. Both forward values
                        // to startZoom.
                        controller.surfaceView.setFishAngleListener(new FishAngleListener(this, currentWindow));
                    }
                }
                break;
            case FECCorrectType.FEC_CORRECT_360:
                if (!controller.viewState.isFishEye360On()) {
                    if (!currentWindow.getWindowParam().isQualityChanging()) {
                        controller.resetPanelVisibility();
                        controller.setPageMode(fishKind, true);
                        controller.fishEyeController.startPan(currentWindow.getSurfaceView2(), fishKind, currentWindow.getFishType2());
                        controller.viewState.setFishEye360On(true);
                        controller.surfaceView.setFishAngleListener(new FishTiltListener(this, currentWindow));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the new mode in viewState and windowPanelController. It then re-evaluates the quality
     * of each window that is PLAY_FAIL, REQUEST_PLAYING, or PLAYING without recording. Last, it
     * sets the active index and page count and restarts live view unless stop-all is on. Modes
     * other than 1 to 4 skip the quality pass but still rebuild the layout, and a PLAYING window
     * that is recording keeps its quality.
     */
    @Override
    public void onSplitModeSelected(int windowMode) {
        LogUtil.error("aaaaaaaaaaaaa","----------------------------------------------切换窗口模式："+windowMode);
        controller.viewState.setSplitMode(windowMode);
        // getLastWindowMode is read below, after setWindowMode has run, and the quality choices
        // compare against whatever it reports at that point.
        controller.windowPanelController.setWindowMode(windowMode);
        List<WindowStruct> windowStructList = controller.windowPanelController.getWindowStructs();
        switch (windowMode) {
            // Mode 1 re-evaluates only when the last mode was above 1; for example, coming from 4
            // calls resolveLowerQuality(4, 1, ...). Unlike modes 2 to 4, it skips the
            // getSupportedQualities check and sends any changed quality straight to setQuality.
            case 1:
                if (controller.windowPanelController.getWindowGroup().getLastWindowMode() > 1) {
                    for (WindowStruct windowStruct : windowStructList) {
                        if (windowStruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL || windowStruct.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING
                                || (windowStruct.getWindowStatus() == WindowStatusEnum.PLAYING && windowStruct.getWindowParam() != null && !windowStruct.getWindowParam().isRecording())) {
                            int quality = controller.qualityController.resolveLowerQuality(
                                    controller.windowPanelController.getWindowGroup().getLastWindowMode(),
                                    1, windowStruct, windowStruct.getWindowParam().getQuality());
                            // A change is sent when the new code differs from the stored one
                            // (getQuality), or, while a change is pending, from getPendingQuality.
                            if (quality != windowStruct.getWindowParam().getQuality() || (windowStruct.getWindowParam().isQualityChanging() && quality != windowStruct.getWindowParam().getPendingQuality())) {
                                // In mode 1, applyStreamQuality runs only for windows whose
                                // quality changes, before the VIDEO_QUALITY conversion.
                                controller.applyStreamQuality(windowStruct);
                                VIDEO_QUALITY videoQuality = controller.toVideoQuality(quality);
                                controller.playController.setQuality(windowStruct, videoQuality);
                            }
                        }
                    }
                }
                break;
            case 2:
                for (WindowStruct windowStruct : windowStructList) {
                    if (windowStruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL || windowStruct.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING
                            || (windowStruct.getWindowStatus() == WindowStatusEnum.PLAYING && windowStruct.getWindowParam() != null && !windowStruct.getWindowParam().isRecording())) {
                        int quality;
                        // Shrinking from a larger mode uses resolveLowerQuality. Staying in the
                        // same mode or growing uses resolveQuality.
                        if (controller.windowPanelController.getWindowGroup().getLastWindowMode() > 2) {
                            quality = controller.qualityController.resolveLowerQuality(
                                    controller.windowPanelController.getWindowGroup().getLastWindowMode(),
                                    2, windowStruct, windowStruct.getWindowParam().getQuality());
                        } else {
                            // For example, going from 1 to 2 calls resolveQuality(1, 2, ...),
                            // while going from 4 to 2 takes the branch above with
                            // resolveLowerQuality(4, 2, ...).
                            quality = controller.qualityController.resolveQuality(
                                    controller.windowPanelController.getWindowGroup().getLastWindowMode(),
                                    2, windowStruct, windowStruct.getWindowParam().getQuality());
                        }
                        if (quality != windowStruct.getWindowParam().getQuality() || (windowStruct.getWindowParam().isQualityChanging() && quality != windowStruct.getWindowParam().getPendingQuality())) {
                            controller.applyStreamQuality(windowStruct);
                            VIDEO_QUALITY videoQuality = controller.toVideoQuality(quality);
                            // The allowed list is looked up with windowMode - 1, e.g. mode 2 uses
                            // 1. A quality not in the list is dropped, even though
                            // applyStreamQuality has already run.
                            if (controller.qualityController.getSupportedQualities(windowMode - 1, windowStruct).contains(videoQuality.getValue())) {
                                controller.playController.setQuality(windowStruct, videoQuality);
                            }
                        }
                    }
                }
                break;
            // Same steps as mode 2 with the threshold at 3. A last mode of 4 lowers the quality, a
            // last mode of 3 or below uses resolveQuality, and the allowed list is looked up with
            // index 2.
            case 3:
                for (WindowStruct windowStruct : windowStructList) {
                    if (windowStruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL || windowStruct.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING
                            || (windowStruct.getWindowStatus() == WindowStatusEnum.PLAYING && windowStruct.getWindowParam() != null && !windowStruct.getWindowParam().isRecording())) {
                        int quality;
                        if (controller.windowPanelController.getWindowGroup().getLastWindowMode() > 3) {
                            quality = controller.qualityController.resolveLowerQuality(
                                    controller.windowPanelController.getWindowGroup().getLastWindowMode(),
                                    3, windowStruct, windowStruct.getWindowParam().getQuality());
                        } else {
                            quality = controller.qualityController.resolveQuality(
                                    controller.windowPanelController.getWindowGroup().getLastWindowMode(),
                                    3, windowStruct, windowStruct.getWindowParam().getQuality());
                        }
                        if (quality != windowStruct.getWindowParam().getQuality() || (windowStruct.getWindowParam().isQualityChanging() && quality != windowStruct.getWindowParam().getPendingQuality())) {
                            controller.applyStreamQuality(windowStruct);
                            VIDEO_QUALITY videoQuality = controller.toVideoQuality(quality);
                            if (controller.qualityController.getSupportedQualities(windowMode - 1, windowStruct).contains(videoQuality.getValue())) {
                                controller.playController.setQuality(windowStruct, videoQuality);
                            }
                        }
                    }
                }
                break;
            // Same steps with the threshold at 4, and the allowed list is looked up with index 3.
            case 4:
                for (WindowStruct windowStruct : windowStructList) {
                    if (windowStruct.getWindowStatus() == WindowStatusEnum.PLAY_FAIL || windowStruct.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING
                            || (windowStruct.getWindowStatus() == WindowStatusEnum.PLAYING && windowStruct.getWindowParam() != null && !windowStruct.getWindowParam().isRecording())) {
                        int quality;
                        if (controller.windowPanelController.getWindowGroup().getLastWindowMode() > 4) {
                            quality = controller.qualityController.resolveLowerQuality(
                                    controller.windowPanelController.getWindowGroup().getLastWindowMode(),
                                    4, windowStruct, windowStruct.getWindowParam().getQuality());
                        } else {
                            quality = controller.qualityController.resolveQuality(
                                    controller.windowPanelController.getWindowGroup().getLastWindowMode(),
                                    4, windowStruct, windowStruct.getWindowParam().getQuality());
                        }
                        // Unlike modes 2 and 3, applyStreamQuality runs here for every re-evaluated
                        // window, even when the quality stays the same.
                        controller.applyStreamQuality(windowStruct);
                        if (quality != windowStruct.getWindowParam().getQuality() || (windowStruct.getWindowParam().isQualityChanging() && quality != windowStruct.getWindowParam().getPendingQuality())) {
                            VIDEO_QUALITY videoQuality = controller.toVideoQuality(quality);
                            if (controller.qualityController.getSupportedQualities(windowMode - 1, windowStruct).contains(videoQuality.getValue())) {
                                controller.playController.setQuality(windowStruct, videoQuality);
                            }
                        }
                    }
                }
                break;
        }
        controller.setActiveIndex(windowMode);
        // refreshLayout is told whether stop-all is on, and its return value becomes the page
        // count.
        controller.setPageCount(controller.windowPanelController.refreshLayout(controller.viewState.isStopAllOn()));
        // With stop-all on, the layout is rebuilt but no live view is started.
        if (!controller.viewState.isStopAllOn()) {
            // The starting screen is the current window index divided by the windows per screen:
            // index 5 gives 5 / 4 = 1 in mode 2 and 5 / 9 = 0 in mode 3. windowMode must be
            // non-zero here, or the integer division throws ArithmeticException.
            int startScreen = controller.windowPanelController.getCurrentWindowIndex() / (windowMode * windowMode);
            controller.startLiveView(startScreen);
        }
        LogUtil.error("aaaaaaaaaaaaa","----------------------------------------------切换窗口模式finish："+windowMode);
    }
}
