package com.velvimex.hw.ui.control.playback;

import java.util.Calendar;
import java.util.Date;

interface PlaybackTimeListener {
    /**
     * Called when the current playback time changes.
     */
    void onDateChanged(Date date);

    /**
     * Receives the time bar's Calendar unchanged; no current time is updated first.
     */
    void onCalendarChanged(Calendar calendar);
}
