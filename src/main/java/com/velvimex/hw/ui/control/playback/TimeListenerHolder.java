/*
 * Holds the single PlaybackTimeListener that a PlaybackTimeBar notifies; null means none.
 */
package com.velvimex.hw.ui.control.playback;

class TimeListenerHolder {

    final PlaybackTimeBar owner;

    PlaybackTimeListener timeListener;

    TimeListenerHolder(PlaybackTimeBar owner) {
        this.owner = owner;
    }
}
