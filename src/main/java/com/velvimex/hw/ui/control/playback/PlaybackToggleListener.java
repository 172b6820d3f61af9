/*
 * Forwards the group's checked-state change to timeModule, the same callback the tap listener sets
 * to false, so taps and toggles both feed one callback.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.CheckedChangeListener;

class PlaybackToggleListener implements CheckedChangeListener {
    final PlaybackPlayController playbackModule;

    PlaybackToggleListener(PlaybackPlayController host) {
        playbackModule = host;
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        if (playbackModule.callbacks.timeModule != null) {
            playbackModule.callbacks.timeModule.onTapStateChanged(isChecked);
        }
    }
}
