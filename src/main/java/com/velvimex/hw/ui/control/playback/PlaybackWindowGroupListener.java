/*
 * Receives drag, mode-toggle and selection events from the window group and turns them into
 * controller calls. The drag-out test reached through onItemSwapped relies on the group position
 * cached by onItemSelected. onDragFinished acts on the dragging flag and the source and target
 * that onItemSwapped left behind.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.PlayItemContainer;
import com.velvimex.hw.ui.component.PlayItemListener;

class PlaybackWindowGroupListener implements PlayItemListener {
    final PlaybackPlayController playbackModule;

    PlaybackWindowGroupListener(PlaybackPlayController host) {
        playbackModule = host;
    }

    @Override
    public void onDragFinished() {
        if (playbackModule.callbacks.storageModule != null){
            playbackModule.callbacks.storageModule.onDragEnd();
        }
        if (playbackModule.dragging) {
            playbackModule.stopWindow(playbackModule.getSelectedWindow(), true);
            if ((playbackModule.windowGroup.getWindowMode() == 1)
                    && (playbackModule.windowGroup.getLastWindowMode() > 1))
                playbackModule.windowGroup.dispatchSelectedWindow(playbackModule.windowGroup.getLastWindowMode());
        } else {
            playbackModule.trySwapWindows(false);
        }
    }

    @Override
    public void onWindowModeToggled(int index, PlayItemContainer target, int lastWindowMode, int currentWindowMode) {
        // Switches between 1 and 2 based on the last mode; any other last mode keeps the current
        // windowMode. The target is then selected, the grid is laid out again, and playback is
        // re-synced for the new page.
        playbackModule.windowGroup.setLastWindowMode(lastWindowMode);
        if (1 == lastWindowMode) {
            playbackModule.windowMode = 2;
        } else if (2 == lastWindowMode) {
            playbackModule.windowMode = 1;
        }

        playbackModule.windowGroup.setWindowMode(playbackModule.windowMode);
        target.setWindowSelected(true);
        playbackModule.updateWindowMode();
        LogUtil.error("PlaybackPlayViewModule", "==============================currentPage:" + playbackModule.getSelectedIndex());
        playbackModule.updatePageVisibility();
    }

    @Override
    public void onItemSelected(PlayItemContainer currentContainer) {
        // The drag start is reported only when the picked window has a playing channel.
        playbackModule.updateWindowLocation();
        if (currentContainer.isHavePlayingChannel() && playbackModule.callbacks.storageModule != null){
            playbackModule.callbacks.storageModule.onDragStart();
        }
    }

    @Override
    public void onItemSwapped(PlayItemContainer sourceContainer, PlayItemContainer targetContainer) {
        playbackModule.onWindowDragOver(sourceContainer, targetContainer);
    }

}
