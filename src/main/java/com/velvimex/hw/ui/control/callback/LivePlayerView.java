/*
 * Player contract bound to an Android SurfaceHolder. It is configured by channel, index, stream
 * type and size, and run by start, pause, stop and release calls. State and stream details come
 * back as CameraInfo and StreamParam.
 */
package com.velvimex.hw.ui.control.callback;

import android.view.SurfaceHolder;

import com.velvimex.hw.ui.control.entity.CameraInfo;
import com.velvimex.hw.ui.control.entity.StreamParam;

public interface LivePlayerView {
    void attachHolder(SurfaceHolder holder);

    CameraInfo getState();

    StreamParam getInfo();

    /**
     * Returns a boxed Boolean rather than a primitive, so unboxing a null result would throw
     * NullPointerException.
     */
    Boolean isPlaying();

    void pausePlay();

    void release();

    void setChannel(int channel);

    void setIndex(int index);

    void setSize(int width, int height);

    void setStreamType(int streamType);

    void startPlay();

    void stopPlay();
}
