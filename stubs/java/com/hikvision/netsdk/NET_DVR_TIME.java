// Stand-in for a type of the vendor's device SDK (served by no registry).
package com.hikvision.netsdk;

import java.util.Calendar;

/** Stand-in for the device SDK's time (local time; month counts from 1). */
public class NET_DVR_TIME {
    public int dwYear;
    public int dwMonth;
    public int dwDay;
    public int dwHour;
    public int dwMinute;
    public int dwSecond;

    long toMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(dwYear, dwMonth - 1, dwDay, dwHour, dwMinute, dwSecond);
        return calendar.getTimeInMillis();
    }
}
