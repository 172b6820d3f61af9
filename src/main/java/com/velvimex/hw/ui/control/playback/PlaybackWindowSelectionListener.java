/*
 * Handles per-window refresh and add-channel clicks. Refresh restarts playback at the stored time,
 * and add-channel moves the selection to the clicked window and then notifies cameraModule.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStructActionListener;

class PlaybackWindowSelectionListener implements WindowStructActionListener {
    final PlaybackPlayController playbackModule;

    PlaybackWindowSelectionListener(PlaybackPlayController host) {
        playbackModule = host;
    }

    @Override
    public void onRefreshClicked(WindowStruct item) {
        // Expects the window to already hold a PlaybackState.
        playbackModule.playAt(item, item.getWindowParam().getPlaybackTime());
    }

    @Override
    public void onAddChannelClicked(WindowStruct removedWindow) {
        // Needs a current selection. The selection changes only when a different window was
        // clicked, but cameraModule is told either way.
        if (playbackModule.getSelectedWindow() != removedWindow) {
            playbackModule.getSelectedWindow().setSelectedState(false);
            removedWindow.setSelectedState(true);
        }
        if (playbackModule.callbacks.cameraModule != null) {
            playbackModule.callbacks.cameraModule.onSelectionChanged();
        }
    }
}
