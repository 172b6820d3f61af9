/*
 * Switches the playback controller between portrait and landscape when the tap toggle changes,
 * using the controller's inLandscape flag to choose the direction.
 */
package com.velvimex.hw.ui.control.playback;

class ModeToggleListener implements PlaybackTapCallback {

    final PlaybackViewController controller;

    ModeToggleListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onTapStateChanged(boolean checked) {
        // When checked is true and the screen is already landscape, neither branch runs, so
        // nothing changes.
        if ((!checked) && (controller.inLandscape)) {
            // from landscape to portrait
            controller.onExitLandscape();
        } else if (!controller.inLandscape) {
            // from portrait to landscape
            controller.onEnterLandscape();
        }
    }

}
