/*
 * Declares three playback lifecycle calls: start, stop and release.
 */
package com.velvimex.hw.ui.control.callback;

public interface StateListener {

	void startPlayback();

	void stopPlayback();

	void release();
}
