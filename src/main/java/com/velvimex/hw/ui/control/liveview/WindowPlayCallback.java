/*
 * Turns playback events from the presenter into changes on the live-view windows, toolbars and
 * panel state. Windows are found by their SurfaceView, and events for surfaces with no window are
 * ignored. A window that showWindow has marked REQUEST_PLAYING is the one that accepts a play
 * result, and once it is PLAYING it only takes quality-change results. For the selected window, a
 * successful start also syncs the sound button and sets fisheye on both toolbars. showError ends
 * every special mode the failed window was in.
 */
package com.velvimex.hw.ui.control.liveview;

import android.graphics.PixelFormat;
import android.view.SurfaceView;
import android.view.View;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.entity.CameraSlot;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.component.PlayItemContainer;
import com.velvimex.hw.ui.component.Toolbar.ACTION_ENUM;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.callback.PlayView;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.model.IUIViewItem;
import com.stareyes.hw.R;

import java.util.List;

class WindowPlayCallback implements PlayView {

    final LiveViewPanelController liveView;

    WindowPlayCallback(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void showLoading() {
        // Any split mode other than 1 is forced to 2, and the window mode and active index follow
        // the same value; for example, a stored mode of 3 becomes 2.
        if (liveView.viewState.getSplitMode() == 1) {
            liveView.viewState.setSplitMode(1);
            liveView.windowPanelController.setWindowMode(1);
            liveView.setActiveIndex(1);
        } else {
            liveView.viewState.setSplitMode(2);
            liveView.windowPanelController.setWindowMode(2);
            liveView.setActiveIndex(2);
        }
        // refreshLayout returns the page count, which it works out using the current stop-all
        // flag.
        liveView.setPageCount(liveView.windowPanelController.refreshLayout(liveView.viewState.isStopAllOn()));
        // The page is the current window's index divided by the cells per page, using integer
        // division. For example, window 9 on a 2x2 grid is on page 2. A grid size of 0 throws
        // ArithmeticException.
        int page = liveView.windowPanelController.getCurrentWindowIndex() / (liveView.viewState.getSplitMode() * liveView.viewState.getSplitMode());
        liveView.startLiveView(page);
    }

    @Override
    public void attachSurface(SurfaceView sv) {
        liveView.windowPanelController.onPlayStopped(sv);
    }

    @Override
    public void showError(SurfaceView sv, ErrorInfo error) {
        WindowStruct struct = liveView.windowPanelController.findWindowBySurface(sv);
        if (struct != null) {
            String errorString = ErrorFormatter.formatError(error);
            // The failure text joins the live-view exception string and the formatted error with a
            // comma.
            struct.showPlayFailed(liveView.activity.getString(com.stareyes.hw.R.string.kLiveViewException) + "," + errorString);
            PlaybackState windowParam = struct.getWindowParam();
            // Sound is closed and recording is stopped only if the window had them on; the record
            // state is cleared before the recorder stops.
            if (windowParam.isSoundOn()) {
                liveView.soundController.closeSound(struct);
            }
            if (windowParam.isRecording()) {
                liveView.setRecordState(struct, false);
                liveView.recordController.stopRecording(struct);
            }
            // The toolbar's sound and record buttons are reset only once the window's layout is
            // ready.
            if (struct.isLayoutReady()) {
                liveView.setToolbarAction(ACTION_ENUM.SOUND, false);
                liveView.setRecordState(struct, false);
            }
            // Each special mode is checked on its own, so one call may exit several of them; every
            // mode except PTZ also restores the live-view title bar.
            if (liveView.viewState.isDigitalZoomOn()) {
                LogUtil.error("LiveViewViewModuleController", "关闭电子放大--------------6666666666666666666");
                liveView.exitDigitalZoom(true, struct);
                liveView.setTitleBarState(R.string.kLiveView, true);
            }
            if (liveView.viewState.isFishEyeModeOn()) {
                liveView.exitFishEye(true, struct);
                liveView.setTitleBarState(R.string.kLiveView, true);
            }
            if (liveView.viewState.isTalkModeOn()) {
                liveView.voiceTalkController.onDeselected(struct);
                liveView.exitTalkMode(true , struct);
                liveView.setTitleBarState(R.string.kLiveView, true );
            }
            if (liveView.viewState.isPtzMode()) {
                liveView.exitPtzMode(true,struct);
            }
        }
    }

    @Override
    public void onPlayStateChanged(SurfaceView sv, boolean isPlaying, VIDEO_QUALITY quality, ErrorInfo error, String logKey) {
        WindowStruct struct = liveView.windowPanelController.findWindowBySurface(sv);
        if (struct != null && struct.getWindowParam() != null) {
            // Any result ends a pending quality change. On success the quality is stored as its
            // value plus 100, so a value of 2 is saved as 102.
            struct.getWindowParam().setQualityChanging(false);
            if (isPlaying) {
                struct.getWindowParam().setQuality(quality.getValue() + 100);
            }
            // A window that is already PLAYING treats this as a quality switch: success refreshes
            // the info and applies the stream quality, and failure reports the failed change.
            if (struct.getWindowStatus() == WindowStatusEnum.PLAYING) {
                if (isPlaying) {
                    struct.refreshInfo();
                    liveView.applyStreamQuality(struct);
                }else {
                    struct.onModifyQualityFailed();
                }
            }else if (struct.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING) {
                // A window still waiting to start takes this as its play result; the error reaches
                // the activity only while the activity is not finishing.
                if (!liveView.activity.isFinishing()) {
                    liveView.activity.handleError(error);
                }
                liveView.windowPanelController.onPlayResult(isPlaying, logKey, struct, null);
                // Only the selected window syncs the sound button with its saved sound setting and
                // sets fisheye on both toolbars, where a fish type of -1 turns fisheye off.
                if (isPlaying && struct == liveView.windowPanelController.getSelectedWindow()) {
                    if (struct.getWindowParam().isSoundOn()) {
                        liveView.soundController.openSound(struct);
                        liveView.setToolbarAction(ACTION_ENUM.SOUND, true);
                    } else {
                        liveView.soundController.closeSound(struct);
                        liveView.setToolbarAction(ACTION_ENUM.SOUND, false);
                    }
                    if (struct.getFishType2() != -1) {
                        liveView.portraitToolbar.setFisheyeEnabled(true);
                        liveView.landToolbar.setFisheyeEnabled(true);
                    } else {
                        liveView.portraitToolbar.setFisheyeEnabled(false);
                        liveView.landToolbar.setFisheyeEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public void showWindow(WindowStruct struct) {
        // Marking the window REQUEST_PLAYING first is what lets onPlayResult and
        // onPlayStateChanged accept the result that comes back for it.
        struct.setWindowStatus(WindowStatusEnum.REQUEST_PLAYING);
        PlayItemContainer container = struct.getContainer();
        // The progress bar replaces the add and refresh icons, and the surface is shown with a
        // transparent pixel format.
        container.getProgressBar().setVisibility(View.VISIBLE);
        container.getAddChannelImageView().setVisibility(View.GONE);
        container.getRefreshImageView().setVisibility(View.GONE);
        container.getSurfaceView().setVisibility(View.VISIBLE);
        container.getSurfaceView().getHolder().setFormat(PixelFormat.TRANSPARENT);
        struct.showPlayingInfo(com.stareyes.hw.R.string.kStartingLiveView);
    }

    @Override
    public void updateCamera(PlaybackState windowParam, int window) {
        // A negative window goes to the selected window. Any other value is used as the index.
        if (window < 0) {
            liveView.windowPanelController.bindChannelToSelected(windowParam);
        } else {
            liveView.windowPanelController.bindChannelToWindow(window, windowParam);
        }
    }

    @Override
    public void showModels(List<IUIViewItem> models) {
        // The pending count is set to the list size before the channels are loaded, so an empty
        // list sets it to 0.
        liveView.viewState.setPendingCount(models.size());
        liveView.windowPanelController.loadChannels(models);
    }

    @Override
    public void onPlayResult(boolean isSuccess, String requestId, ErrorInfo error, SurfaceView sv, int window, PlaybackState windowParam) {
        // Unlike onPlayStateChanged, the error goes to the activity before the window lookup, even
        // for a surface that has no window.
        if (!liveView.activity.isFinishing()) {
            liveView.activity.handleError(error);
        }
        WindowStruct struct = liveView.windowPanelController.findWindowBySurface(sv);
        if (struct != null && struct.getWindowParam() != null) {
            // Only a window still waiting to start accepts the result, and here stream quality is
            // applied before the sound and fisheye sync.
            if (struct.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING) {
                struct.getWindowParam().setQualityChanging(false);
                struct.getWindowParam().setSpeed(window);
                liveView.windowPanelController.onPlayResult(isSuccess, requestId, struct, null);
                if (isSuccess && struct == liveView.windowPanelController.getSelectedWindow()) {
                    liveView.applyStreamQuality(struct);
                    if (struct.getWindowParam().isSoundOn()) {
                        liveView.soundController.openSound(struct);
                        liveView.setToolbarAction(ACTION_ENUM.SOUND, true);
                    } else {
                        liveView.soundController.closeSound(struct);
                        liveView.setToolbarAction(ACTION_ENUM.SOUND, false);
                    }
                    if (struct.getFishType2() != -1) {
                        liveView.portraitToolbar.setFisheyeEnabled(true);
                        liveView.landToolbar.setFisheyeEnabled(true);
                    } else {
                        liveView.portraitToolbar.setFisheyeEnabled(false);
                        liveView.landToolbar.setFisheyeEnabled(false);
                    }
                }
            }
        }
    }


    @Override
    public WindowStruct getWindow(SurfaceView sv) {
        // Returns null when no window owns the surface.
        return liveView.windowPanelController.findWindowBySurface(sv);
    }

    @Override
    public void showRecords(List<CameraSlot> cameras) {
        // Counts the same way as showModels, but for camera slots loaded as channel entities.
        liveView.viewState.setPendingCount(cameras.size());
        liveView.windowPanelController.loadChannelEntities(cameras);
    }

    @Override
    public void detachSurface(SurfaceView sv) {
        // Only a PLAYING window with a camera has its record state cleared; any exception is
        // printed and swallowed, so detaching does not pass it on.
        try {
            WindowStruct struct = liveView.windowPanelController.findWindowBySurface(sv);
            if (struct != null && struct.getWindowParam() != null && struct.getWindowParam().getCamera() != null && struct.getWindowStatus() == WindowStatusEnum.PLAYING) {
                liveView.setRecordState(struct, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
