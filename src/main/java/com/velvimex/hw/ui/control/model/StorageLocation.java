/*
 * Adapts the domain storage location to the UI interface. It forwards the type, name and
 * external-storage flags, and turns a month's recording search for one camera into begin/end
 * Calendar spans. getTime computes the month's bounds in epoch seconds, calls the superclass
 * search, then converts each segment's Date fields through toCalendar.
 */
package com.velvimex.hw.ui.control.model;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DORecordSegment;
import com.velvimex.hw.business.domain.DOStorageLocation;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.player.Date;
import com.velvimex.hw.ui.control.entity.TimeSpan;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIStorageLocation;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class StorageLocation extends DOStorageLocation implements IUIStorageLocation {

    @Override
    public LinkedList<TimeSpan> getTime(IUICamera aCamera, int aYear, int aMonth) {
        // aCamera must be a DOCamera subclass such as Camera, or this cast throws.
        DOCamera doCamera = (DOCamera) aCamera;
        // The search takes epoch seconds: the month's (1-based, as in Date) first and last second.
        Calendar month = Calendar.getInstance();
        // clear() zeroes the time fields, and the set below fixes day 1, so the start is midnight
        // of the first day in the default zone.
        month.clear();
        month.set(aYear, aMonth - 1, 1);
        int monthStart = (int) (month.getTimeInMillis() / 1000);
        // Adding one month rolls over the year, so aMonth 12 ends one second before the next
        // year's first second; subtracting one makes the end inclusive.
        month.add(Calendar.MONTH, 1);
        List<DORecordSegment> searchRecordSegments = super.searchRecordSegments(doCamera, monthStart,
                (int) (month.getTimeInMillis() / 1000) - 1, new JNIError());
        LinkedList<TimeSpan> times = new LinkedList<TimeSpan>();
        // An empty search result gives an empty LinkedList.
        if (!SystemUtil.isListEmpty(searchRecordSegments)) {
            for (DORecordSegment doRecordSegment : searchRecordSegments) {
                Calendar beginDate = toCalendar(doRecordSegment.getBeginDate());
                Calendar endDate = toCalendar(doRecordSegment.getEndDate());
                times.add(new TimeSpan(beginDate, endDate));
            }
        }
        return times;
    }

    /**
     * Date months start at 1 and Calendar months at 0, so month 3 becomes Calendar.MARCH. Fields
     * are set in the device's default zone, milliseconds cleared (segments are whole seconds).
     */
    private Calendar toCalendar(Date aDateWithTimeZone) {
        Calendar calendar = Calendar.getInstance();
        // The six-argument set leaves the current milliseconds from getInstance untouched, so they
        // are zeroed first.
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(aDateWithTimeZone.year, aDateWithTimeZone.month - 1, aDateWithTimeZone.day, aDateWithTimeZone.hour,
                aDateWithTimeZone.minutes, aDateWithTimeZone.seconds);
        return calendar;
    }

    @Override
    public int getStorageLocationType() {
        // This getter and those below forward to the superclass unchanged.
        return getType();
    }

    @Override
    public boolean isStorageLocationExternal() {
        return isExternal();
    }

    @Override
    public String getStorageName() {
        return getName();
    }

    @Override
    public boolean isStorageLocationExternalExist() {
        return getExternalExist();
    }

}
