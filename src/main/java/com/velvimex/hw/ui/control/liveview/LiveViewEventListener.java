/*
 * Handles callbacks from the live-view play area and applies them through the shared
 * LiveViewPanelController. Window-mode and page changes restart live view, and PTZ gestures reset
 * the PTZ state and then go to ptzController. Window selection syncs the toolbars with the
 * window's fish-eye, record and sound state, while drag, favorite and screen-lock events update
 * their views. Each PTZ command here reads the selected window and calls resetPtzState on it
 * before sending anything. Like LiveViewActionHandler2, it keeps no state of its own; flags come
 * from controller.viewState.
 */
package com.velvimex.hw.ui.control.liveview;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.component.PlayItemContainer;
import com.velvimex.hw.ui.component.Toolbar;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.callback.PlaybackControl;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.control.monitor.CameraListActivity;
import com.stareyes.hw.R;

class LiveViewEventListener implements PlaybackControl {
    private final LiveViewPanelController controller;

    LiveViewEventListener(LiveViewPanelController controller) {
        this.controller = controller;
    }

    /**
     * Clears both toolbars: the portrait one through resetActionStates and the landscape one
     * through resetToolbarState.
     */
    @Override
    public void play() {
        controller.portraitToolbar.resetActionStates();
        controller.landToolbar.resetToolbarState();
    }

    /**
     * Unlike onSplitModeSelected, this does not call setWindowMode, starts live view even when
     * stop-all is on, and re-evaluates quality only for the selected window. startScreen uses the
     * same division; for example, current index 6 in mode 2 gives 6 / 4 = 1.
     */
    @Override
    public void onWindowModeChanged(int windowMode) {
        LogUtil.debug("LiveViewViewModuleController", "onWindowDoubleClickInteraction>>>>>>>windowMode=" + windowMode);
        controller.viewState.setSplitMode(windowMode);
        controller.setActiveIndex(windowMode);
        controller.setPageCount(controller.windowPanelController.refreshLayout(controller.viewState.isStopAllOn()));
        int startScreen = controller.windowPanelController.getCurrentWindowIndex() / (windowMode * windowMode);
        LogUtil.debug("LiveViewViewModuleController", "onWindowDoubleClickInteraction>>>>>>>startScreen=" + startScreen);
        controller.startLiveView(startScreen);

        // The selected window is read after startLiveView has run, so it is whichever window is
        // selected at that point.
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        PlaybackState playbackStateInfo = currentWindow.getWindowParam();
        if (playbackStateInfo != null) {
            if (currentWindow.getWindowParam().isRecording()) {
                controller.setToolbarAction(Toolbar.ACTION_ENUM.RECORD, true);
            }
            // The stored code is kept when getServerType is 1 or recording is on. A stored 100 is also
            // kept in mode 2. Otherwise the default for the mode is used.
            int quality;
            if (LocalConfigBusiness.getInstance().getServerType() == 1 || currentWindow.getWindowParam().isRecording()) {
                quality = currentWindow.getWindowParam().getQuality();
            } else if (windowMode == 2 && currentWindow.getWindowParam().getQuality() == 100) {
                quality = 100;
            }else{
                // For example, a stored 100 moving to mode 3, with a server type other than 1 and
                // no recording, is replaced by getDefaultQuality(3).
                quality = controller.qualityController.getDefaultQuality(windowMode);
            }
            // A change is sent only when the code differs from the stored one, or from the pending
            // one while a change is pending. It must also be in the list allowed for windowMode - 1.
            if (quality != playbackStateInfo.getQuality() || (currentWindow.getWindowParam().isQualityChanging() && quality != currentWindow.getWindowParam().getPendingQuality())) {
                // applyStreamQuality runs as soon as a change is needed and before the
                // allowed-list check, so it still runs when setQuality is then skipped.
                controller.applyStreamQuality(currentWindow);
                VIDEO_QUALITY videoQuality = controller.toVideoQuality(quality);
                if (controller.qualityController.getSupportedQualities(windowMode - 1, currentWindow).contains(videoQuality.getValue())) {
                    controller.playController.setQuality(currentWindow, videoQuality);
                }
            }
        }
    }

    @Override
    public void onPageChanged(int page, int windowMode) {
        controller.showPage(page);
        // The value returned by startLiveView replaces page before selectWindow. windowMode is
        // not read.
        page = controller.startLiveView(page);
        controller.windowPanelController.selectWindow(page);
    }

    /**
     * Resets the PTZ state through resetPtzState, then sends the rectangle to ptzController.move
     * with its four edges in the order given.
     */
    @Override
    public void onPtz3DZoom(int left, int top, int right, int bottom) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        controller.resetPtzState(currentWindow);
        controller.ptzController.move(left, top, right, bottom, currentWindow);
    }

    /**
     * isMove true starts movement in the given direction and false stops it; the same direction
     * and ptzType are passed to both calls.
     */
    @Override
    public void movePtz(PTZ.MOVE direction, int ptzType, boolean isMove) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        controller.resetPtzState(currentWindow);
        if (isMove) {
            controller.ptzController.movePtz(direction, ptzType, currentWindow);
        } else {
            controller.ptzController.stopPtz(direction, ptzType, currentWindow);
        }
    }

    @Override
    public void attachContainer(PlayItemContainer container) {
        // Only containers with a playing channel affect the bars. Land bars hide only when
        // in landscape with no PTZ pop-up is open (-1).
        if (container.isHavePlayingChannel()) {
            if (CustomApplication.getInstance().getScreenMetrics().isLandscape()
                    && controller.viewState.getPtzPopupCode() == -1) {
                controller.hideLandBars();
            }
            // The title is shown unless favorite selection is in progress; while it is, the title
            // is left as it was.
            if (!controller.viewState.isFavoriteSelecting()) {
                controller.setTitleVisible(true);
            }
        }
    }

    /**
     * Selection is handed straight to playController.onWindowSelected, the same call
     * onQualitySelected uses for a PLAY_FAIL window.
     */
    @Override
    public void select(WindowStruct window) {
        controller.playController.onWindowSelected(window);
    }

    /**
     * Has three outcomes. With flag false, only sound changes: a PLAYING window has its sound
     * closed and the toolbars are left alone. With flag true and a PLAYING or PLAY_FAIL window,
     * the toolbars follow the window's fish-eye type, recording and sound. Any other case,
     * including a null window, turns the toolbar actions off and hides an open quality bar.
     */
    @Override
    public void selectWithFlag(WindowStruct window, boolean flag) {
        if (!flag) {
            if (window != null && window.getWindowStatus() == WindowStatusEnum.PLAYING) {
                controller.soundController.closeSound(window);
            }
        } else if (window != null && (window.getWindowStatus() == WindowStatusEnum.PLAYING || window.getWindowStatus() == WindowStatusEnum.PLAY_FAIL)) {
            // Fish-eye buttons are enabled for any getFishType2 other than -1; for example, 0
            // enables them and -1 disables them.
            boolean fishEyeEnabled = window.getFishType2() != -1;
            if (fishEyeEnabled) {
                controller.portraitToolbar.setFisheyeEnabled(true);
                controller.landToolbar.setFisheyeEnabled(true);
            } else {
                controller.portraitToolbar.setFisheyeEnabled(false);
                controller.landToolbar.setFisheyeEnabled(false);
            }
            if (controller.viewState.isQualityBarShown()) {
                controller.applyStreamQuality(window);
            }
            controller.setToolbarAction(Toolbar.ACTION_ENUM.RECORD, window.getWindowParam().isRecording());
            // isSoundOn decides whether sound is opened and whether the sound button shows as on.
            if (window.getWindowParam().isSoundOn()) {
                controller.soundController.openSound(window);
                controller.setToolbarAction(Toolbar.ACTION_ENUM.SOUND, true);
            } else {
                controller.soundController.closeSound(window);
                controller.setToolbarAction(Toolbar.ACTION_ENUM.SOUND, false);
            }
        } else {
            controller.portraitToolbar.setFisheyeEnabled(false);
            controller.landToolbar.setFisheyeEnabled(false);
            controller.setToolbarAction(Toolbar.ACTION_ENUM.QUALITY, false);
            if (controller.viewState.isQualityBarShown()) {
                controller.hideQualityBar();
                controller.setTitleBarState(R.string.kLiveView, true);
            }
            controller.setToolbarAction(Toolbar.ACTION_ENUM.RECORD, false);
            controller.setToolbarAction(Toolbar.ACTION_ENUM.SOUND, false);
        }
    }

    /**
     * Switches the snapshot view between an active and an inactive look by setting both its
     * background color and its image from app resources.
     */
    @Override
    public void setDeleteTargetActive(boolean active) {
        if (active) {
            int bgColor = CustomApplication.getInstance().getApplicationContext().getResources().getColor(R.color.delete_bg_color_ca2c32);
            Drawable drawable = CustomApplication.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.delete);
            controller.snapshotView.setBackgroundColor(bgColor);
            controller.snapshotView.setImageDrawable(drawable);
        } else {
            int bgColor = CustomApplication.getInstance().getApplicationContext().getResources().getColor(R.color.delete_dis_bg_color_94c92c);
            Drawable drawable = CustomApplication.getInstance().getApplicationContext().getResources().getDrawable(R.mipmap.delete_dis);
            controller.snapshotView.setBackgroundColor(bgColor);
            controller.snapshotView.setImageDrawable(drawable);
        }
    }

    /**
     * Closes an open quality bar and restores the live-view title before opening
     * CameraListActivity with MonitorType.SELECT_PREVIEW under request code 200.
     */
    @Override
    public void onAddCameraRequested(int windowIndex) {
        if (controller.viewState.isQualityBarShown()) {
            controller.hideQualityBar();
            controller.setTitleBarState(R.string.kLiveView, true);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_monitor_type", MonitorType.SELECT_PREVIEW);
        SystemUtil.startActivityForResultWithExtras(controller.activity, CameraListActivity.class, bundle, 200);
    }

    /**
     * The loading indicator is shown before the favorite change in both branches, and this method
     * does not hide it again.
     */
    @Override
    public void deselect(WindowStruct window, boolean isSelected) {
        controller.setLoadingVisible(true);
        // When isSelected is true the camera is added to favorites. When false it is removed.
        if (isSelected) {
            controller.favoriteController.onCameraRemoved(window.getWindowParam().getCamera());
        } else {
            controller.favoriteController.onCameraAdded(window.getWindowParam().getCamera());
        }
    }

    @Override
    public void onDragFinished(boolean draggedOut) {
        // The delete target is hidden in both branches. Dragged out on a non-idle page, all
        // windows are stopped and cameras reassigned, and playback restarts at the current screen
        // only if players are still active. Otherwise only the layout is redone.
        controller.setTitleVisible(false);
        // A drag that ends outside while favorite selection is active takes the else branch and
        // only refreshes the layout.
        if (draggedOut && !controller.viewState.isFavoriteSelecting()) {
            // closeWindow receives the current window index from getCurrentWindowIndex.
            int windowCount = controller.windowPanelController.getCurrentWindowIndex();
            controller.closeWindow(windowCount);
            controller.setPageCount(controller.windowPanelController.refreshLayout(controller.viewState.isStopAllOn()));
            if (controller.windowPanelController.getMorePages()) {
                controller.startLiveView(controller.windowPanelController.getCurrentPage());
            }
        } else {
            // Here the return value of refreshLayout is not passed to setPageCount, so the page
            // count stays as it was.
            controller.windowPanelController.refreshLayout(controller.viewState.isStopAllOn());
        }
    }

    @Override
    public void onSingleTap(boolean checked) {
        // Bars toggle only in landscape, and when checked only while viewState is not in full
        // screen.
        if (CustomApplication.getInstance().getScreenMetrics().isLandscape()
                && (!checked || !controller.viewState.isPtzMode())) {
            controller.toggleLandBars();
        }
    }

    /**
     * Both directions read the selected window and reset its PTZ state first; they differ only in
     * PTZ_ZOOM_UP versus PTZ_ZOOM_DOWN.
     */
    @Override
    public void onPtzZoom(boolean zoomIn) {
        WindowStruct currentWindow = controller.windowPanelController.getSelectedWindow();
        controller.resetPtzState(currentWindow);
        if (zoomIn) {
            LogUtil.debug("LiveViewViewModuleController", "放大开始");
            // preset(24, ...) schedules the zoom stop, so the zoom runs briefly and then stops.
            controller.ptzController.zoom(PTZ.ZOOM.PTZ_ZOOM_UP, 4, currentWindow);
            controller.ptzController.preset(24, 4, currentWindow);
        } else {
            LogUtil.debug("LiveViewViewModuleController", "缩小开始");
            controller.ptzController.zoom(PTZ.ZOOM.PTZ_ZOOM_DOWN, 4, currentWindow);
            controller.ptzController.preset(24, 4, currentWindow);
        }
    }

    @Override
    public void setKeepScreenOn(boolean keepOn) {
        // The wake lock and the keyguard are always changed together.
        if (keepOn) {
            controller.activity.keepScreenOn();
            controller.activity.keepNotLockScreen();
        } else {
            controller.activity.cancelKeepScreenOn();
            controller.activity.cancelKeepNotLockScreen();
        }
    }
}
