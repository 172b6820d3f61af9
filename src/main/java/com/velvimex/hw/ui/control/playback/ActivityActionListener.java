package com.velvimex.hw.ui.control.playback;

class ActivityActionListener implements PlaybackCallback {

    final PlaybackActivity activity;

    ActivityActionListener(PlaybackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        // Closes every playback window of the activity.
        activity.windowController.closeAll();
    }

}
