package com.velvimex.hw.ui.control.playback;

/**
 * The eight toolbar actions of the playback screen, called by ToolbarItemClickListener and
 * handled by ToolbarActionListener.
 */
interface ToolbarListener {

    void onCaptureClicked();

    void onRecordClicked();

    void onPauseResumeClicked();

    void onSpeedUpClicked();

    void onStopClicked();

    void onSoundClicked();

    void onEnlargeClicked();

    void onFishEyeClicked();
}
