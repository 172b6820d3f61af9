/*
 * Receives TimeBar events for a PlaybackTimeBar. A time change is written into the owner's shared
 * currentTime and forwarded, while a date change passes the Calendar straight to the listener
 * without touching currentTime.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.DateChangeListener;

import java.util.Calendar;

class TimeBarCallback implements DateChangeListener {

    final PlaybackTimeBar owner;

    TimeBarCallback(PlaybackTimeBar owner) {
        this.owner = owner;
    }

    @Override
    public void onTimeChanged(long timestamp) {
        owner.currentTime.setTime(timestamp);
        if (owner.listenerHolder.timeListener != null) {
            owner.listenerHolder.timeListener.onDateChanged(owner.currentTime);
        }
    }

    @Override
    public void onDateChanged(Calendar calendar) {
        if (owner.listenerHolder.timeListener != null) {
            owner.listenerHolder.timeListener.onCalendarChanged(calendar);
        }
    }
}
