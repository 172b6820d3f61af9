/*
 * Applies a speed chosen on the speed control to the selected window and tells the speed
 * controller about the move before the toolbar icons are updated.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.PLAYBACK_SPEED;

class PlaybackSpeedListener2 implements PlaybackSpeedListener {

    final PlaybackViewController controller;

    PlaybackSpeedListener2(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpeedChanged(PLAYBACK_SPEED speed) {
        WindowStruct currentSelected = controller.windowGroupController.getSelectedWindow();
        // The old speed is read before setPlaybackSpeed overwrites it, so onWindowMoved receives
        // both the old index and the new one.
        PLAYBACK_SPEED oldSpeed = currentSelected.getPlaybackSpeed();

        currentSelected.setPlaybackSpeed(speed);
        controller.speedController.onWindowMoved(currentSelected, oldSpeed.index, speed.index);
        controller.toolbarController.updateSpeedIcons(speed);
    }

}
