/*
 * Declares playback control on a SurfaceHolder: attaching a surface, setting frame config and a
 * BufferListener, starting play from CapabilityLists or from a url string, and pausing, resuming,
 * muting and releasing.
 */
package com.velvimex.hw.business.upload;

import android.view.SurfaceHolder;

import com.velvimex.hw.business.upload.listener.BufferListener;
import com.velvimex.hw.entity.CapabilityLists;
import com.velvimex.hw.entity.FrameInfo;

public abstract interface SurfaceController {
	public abstract boolean attachSurface(SurfaceHolder holder);

	public abstract boolean isPlaying();

	public abstract void pause();

	public abstract void release();

	public abstract void resume();

	public abstract void setConfig(FrameInfo frameInfo);

	public abstract void setListener(BufferListener listener);

	public abstract void setMuted(boolean muted);

	public abstract boolean startPlay(
			CapabilityLists capabilities);

	public abstract boolean startPlayUrl(String url);
}
