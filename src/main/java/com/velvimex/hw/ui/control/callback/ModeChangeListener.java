/*
 * Receives a single boolean telling whether a mode is now enabled.
 */
package com.velvimex.hw.ui.control.callback;

public interface ModeChangeListener {
    void onModeChanged(boolean enabled);
}
