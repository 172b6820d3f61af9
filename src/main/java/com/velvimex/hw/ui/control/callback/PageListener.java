/*
 * Paging callbacks: one marks an IUIAlarm selected or not, and two report a time range and page
 * number, the second also carrying a PAGE_SERIAL.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.model.IUIAlarm;

public interface PageListener {
    void onItemSelected(IUIAlarm alarm, boolean selected);

    void onPageChanged(long startTime, long endTime, int page);

    void onPageChangedWithSerial(long startTime, long endTime, int page, PAGE_SERIAL pageSerial);
}
