/*
 * Answers the alarm list's load-more and refresh callbacks by requesting the next or the first
 * page from the fragment's presenter. isLoadingMore is set before each request: true for the next
 * page and false for the first. importantState is passed on every request. The refresh range rules
 * match the filter OK button in AlarmViewClickListener, so the two have to change together.
 */
package com.velvimex.hw.ui.control.alarm;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.component.PrevNextListener;

import java.util.Calendar;

/**
 * Loads the next page or reloads the first page of the alarm list.
 */
class PageLoadHandler implements PrevNextListener {

    final AlarmFragment page;

    PageLoadHandler(AlarmFragment obj) {
        /**
         * Reference to alarm fragment that actually does work.
         */
        page = obj;
    }

    @Override
    public void onLoadMore() {
        page.isLoadingMore = true;
        // Next-page requests send 0 as the end time. With the filter on, the start is
        // startCalendar's full time with seconds included, whereas refresh zeroes them.
        if (!page.filterActive) {
            page.alarmPresenter.onPageChangedWithSerial(0L, 0L, page.importantState, PAGE_SERIAL.PAGE_NEXT);
        } else {
            page.alarmPresenter.onPageChangedWithSerial(page.startCalendar.getTimeInMillis(), 0L, page.importantState, PAGE_SERIAL.PAGE_NEXT);
        }
    }

    @Override
    public void onRefresh() {
        page.isLoadingMore = false;

        // With the filter on and the time box checked, the range is copied year through minute
        // from the two calendars with seconds zeroed. With only the important filter, it runs from
        // 0 to the current minute.
        if(page.filterActive) {
            if (page.timeCheckBox.isChecked()) {
                final Calendar startTime = Calendar.getInstance();
                final Calendar endTime = Calendar.getInstance();
                startTime.set(Calendar.YEAR, page.startCalendar.get(
                        Calendar.YEAR));
                startTime.set(Calendar.MONTH, page.startCalendar.get(
                        Calendar.MONTH));
                startTime.set(Calendar.DAY_OF_MONTH, page.startCalendar.get(
                        Calendar.DATE));
                startTime.set(Calendar.HOUR_OF_DAY, page.startCalendar.get(
                        Calendar.HOUR_OF_DAY));
                startTime.set(Calendar.MINUTE, page.startCalendar.get(
                        Calendar.MINUTE));
                startTime.set(Calendar.SECOND, 0);
                endTime.set(Calendar.YEAR, page.endCalendar.get(
                        Calendar.YEAR));
                endTime.set(Calendar.MONTH, page.endCalendar.get(
                        Calendar.MONTH));
                endTime.set(Calendar.DAY_OF_MONTH, page.endCalendar.get(
                        Calendar.DATE));
                endTime.set(Calendar.HOUR_OF_DAY, page.endCalendar.get(
                        Calendar.HOUR_OF_DAY));
                endTime.set(Calendar.MINUTE, page.endCalendar.get(
                        Calendar.MINUTE));
                endTime.set(Calendar.SECOND, 0);
                page.alarmPresenter.onPageChangedWithSerial(startTime.getTimeInMillis(),
                        endTime.getTimeInMillis(), page.importantState, PAGE_SERIAL.PAGE_FIRST);
            } else {
                final Calendar endTime = Calendar.getInstance();
                endTime.set(Calendar.SECOND, 0);
                page.alarmPresenter.onPageChangedWithSerial(0L, endTime.getTimeInMillis(), page.importantState, PAGE_SERIAL.PAGE_FIRST);
            }
        }else{
            // Without the filter, the start is 0 and the end is endCalendar's full time, seconds
            // included.
            page.alarmPresenter.onPageChangedWithSerial(0L,  page.endCalendar.getTimeInMillis(), page.importantState, PAGE_SERIAL.PAGE_FIRST);
        }
    }
}
