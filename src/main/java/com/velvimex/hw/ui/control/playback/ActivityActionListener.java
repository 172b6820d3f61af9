package com.velvimex.hw.ui.control.playback;

class ActivityActionListener implements PlaybackCallback {

    final PlaybackActivity activity;

    ActivityActionListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Hides the landscape overlay bars after the idle time.
        activity.windowController.onExitLandscape();
    }

}
