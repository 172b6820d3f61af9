package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.PLAYBACK_SPEED;

/**
 * Listener interface for playback speed changes.
 */
interface PlaybackSpeedListener {

    /**
     * Called when the user selects a new playback speed.
     *
     * @param speed the newly selected speed
     */
    void onSpeedChanged(PLAYBACK_SPEED speed);
}
