/*
 * Declares Ptz control operations, each aimed at a SurfaceView: starting and stopping pan and
 * zoom, and setting start and end PTZParam values.
 */
package com.velvimex.hw.ui.control.callback;

import android.view.SurfaceView;

import com.velvimex.hw.player.PTZParam;

public interface PtzController {

	void stopPtz(SurfaceView surfaceView);

	void setPtzParams(SurfaceView surfaceView, PTZParam startPanTilt, PTZParam endPanTilt);

	void startZoom(SurfaceView surfaceView, float endMs);

	void startPan(SurfaceView surfaceView, int item, int errResId);

	void stopZoom(SurfaceView surfaceView, float endMs);
}
