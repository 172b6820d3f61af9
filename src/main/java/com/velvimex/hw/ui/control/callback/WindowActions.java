/*
 * Per-window operations: open or close, refresh, check playing and recording state, and openAt,
 * which also takes a Calendar time.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

import java.util.Calendar;

public interface WindowActions {
    void close(WindowStruct windowStruct);

    boolean isPlaying(WindowStruct windowStruct);

    boolean isRecording(WindowStruct windowStruct);

    void open(WindowStruct windowStruct);

    void openAt(WindowStruct windowStruct, Calendar time);

    void refresh(WindowStruct windowStruct);
}
