package com.velvimex.hw.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers for the alarm and playback screens. Every method that takes a Calendar leaves it
 * unchanged and returns a new one.
 */
public class DateUtil {

    private DateUtil() {
    }

    /** Local time of a millisecond timestamp, as yyyy-MM-dd HH:mm:ss. */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /** A calendar's time as yyyy-MM-dd HH:mm, in the calendar's own time zone. */
    public static String formatCalendar(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** The default time zone's standard offset from UTC, in whole hours. */
    public static int getTimeZoneOffset() {
        return TimeZone.getDefault().getRawOffset() / (60 * 60 * 1000);
    }

    /** 00:00:00.000 of today. */
    public static Calendar getTodayStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** 00:00:00.000 of tomorrow. */
    public static Calendar getTomorrowStart() {
        return plusDays(getTodayStart(), 1);
    }

    public static boolean isLeapYear(int year) {
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    public static Calendar minusDays(Calendar calendar, int days) {
        return plusDays(calendar, -days);
    }

    public static Calendar plusDays(Calendar calendar, int days) {
        Calendar result = (Calendar) calendar.clone();
        result.add(Calendar.DAY_OF_MONTH, days);
        return result;
    }
}
