/*
 * Controller contract for the multi-window playback screen. It receives a PlayItemContainer,
 * tracks the selected WindowStruct, drives PTZ movement and zoom, and reacts to window-mode,
 * paging, tap and drag events.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.ui.component.PlayItemContainer;
import com.velvimex.hw.ui.component.WindowStruct;

/**
 * onPtz3DZoom takes four edges (left, top, right, bottom), unlike PtzControl.move, which takes width
 * and height.
 */
public interface PlaybackControl {
    void attachContainer(PlayItemContainer container);

    void deselect(WindowStruct windowStruct, boolean flag);

    /**
     * Takes a start flag instead of a WindowStruct, unlike PtzControl.movePtz.
     */
    void movePtz(PTZ.MOVE move, int value, boolean start);

    void play();

    void onWindowModeChanged(int windowMode);

    void select(WindowStruct windowStruct);

    void selectWithFlag(WindowStruct windowStruct, boolean flag);

    void setKeepScreenOn(boolean keepOn);

    void onDragFinished(boolean draggedOut);

    void setDeleteTargetActive(boolean active);

    void onAddCameraRequested(int windowIndex);

    void onPageChanged(int page, int windowMode);

    void onPtzZoom(boolean zoomIn);

    void onPtz3DZoom(int left, int top, int right, int bottom);

    void onSingleTap(boolean checked);
}
