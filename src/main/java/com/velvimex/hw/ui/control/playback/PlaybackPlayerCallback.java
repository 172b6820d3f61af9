/*
 * Carries each playback request for one window from the controller: start, seek to a Calendar
 * time, pause, resume, and stop with or without removing its state.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.WindowStruct;

import java.util.Calendar;

interface PlaybackPlayerCallback {
    void onPauseWindow(WindowStruct w);
    void onSeekWindow(WindowStruct w, Calendar date);
    void onStopWindow(WindowStruct w, boolean remove);

    void onResumeWindow(WindowStruct w);

    void onStartWindow(WindowStruct windowStruct);
}
