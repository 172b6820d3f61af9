/*
 * Per-surface player callbacks: each event names the SurfaceView it concerns, and getWindow maps
 * that surface back to its WindowStruct. Events cover surface readiness, destruction and errors,
 * play start, pause and stop, frame timestamps, stream results and the end of playback.
 */
package com.velvimex.hw.ui.control.callback;

import android.view.SurfaceView;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.entity.PlaybackState;

public interface PlayerCallback {
    WindowStruct getWindow(SurfaceView surfaceView);

    void onFrameTime(SurfaceView surfaceView, long time);

    void onPlayPause(SurfaceView surfaceView);

    void onPlayStart(SurfaceView surfaceView);

    void onPlayStop(SurfaceView surfaceView);

    void onStreamResult(boolean result, String message, ErrorInfo errorInfo, SurfaceView surfaceView, PlaybackState playbackState);

    void onPlaybackFinished(SurfaceView surfaceView);

    void onSurfaceDestroyed(SurfaceView surfaceView);

    void onSurfaceError(SurfaceView surfaceView, ErrorInfo errorInfo);

    void onSurfaceReady(SurfaceView surfaceView);
}
