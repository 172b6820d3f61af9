/*
 * View side of playback: it maps a SurfaceView to its WindowStruct, lists recorded CameraSlot
 * entries and view items, and receives play outcomes and state changes. Surfaces are attached and
 * detached one at a time, and errors are shown per surface, while showLoading takes no surface.
 */
package com.velvimex.hw.ui.control.callback;

import android.view.SurfaceView;

import com.velvimex.hw.entity.CameraSlot;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.model.IUIViewItem;

import java.util.List;

public interface PlayView {
    WindowStruct getWindow(SurfaceView surfaceView);

    void showRecords(List<CameraSlot> slots);

    /**
     * Reports the outcome of a play attempt for one surface, together with its window index and
     * PlaybackState.
     */
    void onPlayResult(boolean result, String message, ErrorInfo errorInfo, SurfaceView surfaceView, int index, PlaybackState playbackState);

    void showModels(List<IUIViewItem> items);

    /**
     * Carries the new VIDEO_QUALITY along with the playing flag, so quality and play state arrive
     * in the same call.
     */
    void onPlayStateChanged(SurfaceView surfaceView, boolean playing, VIDEO_QUALITY quality, ErrorInfo errorInfo, String message);

    void showWindow(WindowStruct windowStruct);

    void attachSurface(SurfaceView surfaceView);

    void showError(SurfaceView surfaceView, ErrorInfo errorInfo);

    void showLoading();

    void updateCamera(PlaybackState playbackState, int index);

    void detachSurface(SurfaceView surfaceView);
}
