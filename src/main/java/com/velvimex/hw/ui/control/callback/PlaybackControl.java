package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.ui.component.PlayItemContainer;
import com.velvimex.hw.ui.component.WindowStruct;

/**
 * setRegion takes four edges (left, top, right, bottom), unlike PtzControl.move, which takes width
 * and height.
 */
public interface PlaybackControl {
    void attachContainer(PlayItemContainer container);

    void deselect(WindowStruct windowStruct, boolean flag);

    /**
     * Unlike PtzControl, no WindowStruct is passed. The boolean start flag replaces a separate
     * stop call.
     */
    void movePtz(PTZ.MOVE move, int value, boolean start);

    void play();

    void seek(int position);

    void select(WindowStruct windowStruct);

    /**
     * Same as select plus a flag, mirroring the flag in deselect.
     */
    void selectWithFlag(WindowStruct windowStruct, boolean flag);

    void setAudio(boolean enabled);

    void setFullscreen(boolean fullscreen);

    void setMuted(boolean muted);

    void setPosition(int position);

    void setRange(int start, int end);

    void setRecording(boolean recording);

    void setRegion(int left, int top, int right, int bottom);

    void setTalking(boolean talking);
}
