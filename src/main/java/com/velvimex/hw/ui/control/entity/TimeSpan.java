/*
 * Pair of start and end Calendars ordered by start time only, so sorting a list of spans orders
 * them by when they begin.
 */
package com.velvimex.hw.ui.control.entity;

import java.util.Calendar;

public class TimeSpan implements Comparable{
    private Calendar startTime = null;
    private Calendar endTime = null;

    public TimeSpan(Calendar startTime, Calendar endTime) {
        // The Calendar references are kept as given, not copied.
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public long getStartMillis() {
        return startTime.getTimeInMillis();
    }

    public long getEndMillis() {
        return endTime.getTimeInMillis();
    }

    public int compareByStartTime(TimeSpan other) {
        return startTime.compareTo(other.startTime);
    }

    @Override
    public int compareTo(Object o) {
        // Uses the raw Comparable type, so a non-TimeSpan argument throws ClassCastException and a
        // null start on either side throws NullPointerException. Equal starts compare as 0
        // whatever the ends are.
        return compareByStartTime((TimeSpan) o);
    }
}
