/*
 * When the scroll state changes, enables the top bar's delete button exactly when shown is true.
 */
package com.velvimex.hw.ui.control.playback;

class SoundToggleListener implements ScrollStateListener {

    final PlaybackViewController controller;

    SoundToggleListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrollStateChanged(boolean shown) {
        controller.topBarController.setDeleteButtonEnabled(shown);

    }

}
