package com.velvimex.hw.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/** The dates the alarm filter and the playback day and range pickers rest on. */
public class DateUtilTest {

    @Test
    public void leapYears() {
        assertTrue(DateUtil.isLeapYear(2024));
        assertTrue(DateUtil.isLeapYear(2000));
        assertFalse(DateUtil.isLeapYear(1900));
        assertFalse(DateUtil.isLeapYear(2023));
    }

    @Test
    public void rangeEndsMoveAcrossMonthsAndLeaveTheirSourceAlone() {
        Calendar end = Calendar.getInstance();
        end.set(2024, Calendar.MARCH, 1, 10, 30, 0);
        Calendar start = DateUtil.minusDays(end, 3);
        assertEquals("2024-02-27 10:30", DateUtil.formatCalendar(start));
        assertEquals("2024-03-01 10:30", DateUtil.formatCalendar(end));
        Calendar later = DateUtil.plusDays(start, 3);
        later.add(Calendar.MINUTE, 1);
        assertEquals("2024-02-27 10:30", DateUtil.formatCalendar(start));
        assertEquals("2024-03-01 10:31", DateUtil.formatCalendar(later));
    }

    @Test
    public void todayRunsFromMidnightToMidnight() {
        Calendar today = DateUtil.getTodayStart();
        Calendar tomorrow = DateUtil.getTomorrowStart();
        assertEquals(0, today.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, today.get(Calendar.MINUTE) + today.get(Calendar.SECOND) + today.get(Calendar.MILLISECOND));
        assertTrue(today.getTimeInMillis() <= System.currentTimeMillis());
        assertTrue(System.currentTimeMillis() < tomorrow.getTimeInMillis());
        assertEquals(0, tomorrow.get(Calendar.HOUR_OF_DAY));
        assertEquals(today.get(Calendar.DAY_OF_YEAR) % today.getActualMaximum(Calendar.DAY_OF_YEAR) + 1,
                tomorrow.get(Calendar.DAY_OF_YEAR));
    }

    @Test
    public void alarmTimesAreShownInTheLocalZone() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("GMT+08:00"));
            assertEquals(8, DateUtil.getTimeZoneOffset());
            // 2024-01-02T03:04:05Z
            assertEquals("2024-01-02 11:04:05", DateUtil.formatTimestamp(1704164645000L));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
