/*
 * Declares playback control on a SurfaceHolder: attaching a surface, playing or seeking to a
 * WindowLayout, pausing, resuming, stopping everything and releasing, plus queries for the current
 * layout, the record path and the play and pause flags.
 */
package com.velvimex.hw.business.upload;

import android.view.SurfaceHolder;

import com.velvimex.hw.entity.MediaCapabilities;
import com.velvimex.hw.entity.WindowLayout;

public abstract interface PlayerController {
	public abstract boolean attachSurface(SurfaceHolder holder);

	public abstract WindowLayout getCurrent();

	/**
	 * Returns the bytes sent since the last call and resets the count.
	 */
	public abstract long takeByteCount();

	/**
	 * Returns MediaCapabilities rather than a play or pause flag; isPlaying and isPaused give
	 * those flags.
	 */
	public abstract MediaCapabilities getState();

	public abstract String getRecordPath();

	public abstract boolean isPaused();

	public abstract boolean isPlaying();

	public abstract boolean play(WindowLayout layout);

	public abstract void pause();

	public abstract void release();

	public abstract void resume();

	public abstract boolean seek(WindowLayout layout);

	public abstract void stopAll();
}
