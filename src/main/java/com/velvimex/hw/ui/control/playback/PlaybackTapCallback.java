/*
 * Receives false on a single tap and the checked state on a toggle.
 */
package com.velvimex.hw.ui.control.playback;

interface PlaybackTapCallback {
    void onTapStateChanged(boolean enabled);
}
