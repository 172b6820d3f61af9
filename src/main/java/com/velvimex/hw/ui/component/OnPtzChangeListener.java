package com.velvimex.hw.ui.component;

import com.velvimex.hw.player.PTZParam;

/**
 * Receives the previous and the new PTZ parameters when they change.
 */
public interface OnPtzChangeListener {
    public void onPtzChanged(PTZParam oldParam, PTZParam newParam);
}
