/*
 * Carries wraps between the start-time wheels during a scroll. When the month, day, hour or minute
 * wheel passes between its last and first items, the next larger wheel moves one step and the
 * fragment's matching picked field is updated. Nothing happens unless pendingUpdate is set;
 * StartTimeWheelScrollListener sets it as a scroll starts and clears it as the scroll finishes.
 * isLeapYear and the picked fields are the same fragment fields the end-time listeners write.
 */
package com.velvimex.hw.ui.control.alarm;

import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.ui.component.wheel.OnWheelChangedListener;
import com.velvimex.hw.ui.component.wheel.WheelView;

class StartTimeWheelChangedListener implements OnWheelChangedListener {

    final AlarmFragment page;

    StartTimeWheelChangedListener(AlarmFragment obj) {
        page = obj;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        if(page.pendingUpdate) {

            // isLeapYear is read from the start year wheel's item in yearList; within this method
            // only the hour rollover uses it.
            page.isLeapYear = DateUtil.isLeapYear(page.yearList
                    .get(page.startYearPicker.getCurrentItem()));
            // There is no larger wheel to carry a year change into; the scroll listener fixes
            // February 29 when the year scroll ends.
            if (wheel.equals(page.startYearPicker)) {

            } else if (wheel.equals(page.startMonthPicker)) {

                // Wrapping between December and January moves the year
                int oneBaseOld = oldValue + 1;
                // Adding 1 turns zero-based items into month numbers. A change from 12 to 1 steps
                // the start year wheel forward one item and 1 to 12 steps it back, and pickedYear
                // is then looked up in yearList.
                int oneBaseNew = newValue + 1;

                if (oneBaseOld == 12 && oneBaseNew == 1) {
                    page.startYearPicker.setCurrentItem(page.startYearPicker.getCurrentItem()
                            + 1);
                    page.pickedYear = page.yearList.get(page.startYearPicker
                            .getCurrentItem());
                } else if (oneBaseOld == 1 && oneBaseNew == 12) {
                    page.startYearPicker.setCurrentItem(page.startYearPicker.getCurrentItem()
                            - 1);
                    page.pickedYear =  page.yearList.get(page.startYearPicker
                            .getCurrentItem());
                }

            } else if (wheel.equals(page.startDayPicker)) {

                // Wrapping between the month's end and the 1st moves the month
                int oneBaseOld = oldValue + 1;
                // Since months end on different days, any old day from 28 to 31 followed by day 1
                // is a forward wrap. For example, 30 to 1 advances the month item and 1 to 31
                // moves it back.
                int oneBaseNew = newValue + 1;

                if (oneBaseOld == 28
                        || oneBaseOld == 29
                        || oneBaseOld == 30
                        || oneBaseOld == 31) {
                    if (oneBaseNew == 1) {
                        page.startMonthPicker.setCurrentItem(page.startMonthPicker
                                .getCurrentItem() + 1);
                        page.pickedMonth = page.startMonthPicker
                                .getCurrentItem();
                    }
                } else if (oneBaseOld == 1) {
                    if (oneBaseNew == 28
                            || oneBaseNew == 29
                            || oneBaseNew == 30
                            || oneBaseNew == 31) {
                        page.startMonthPicker.setCurrentItem(page.startMonthPicker
                                .getCurrentItem() - 1);
                        page.pickedMonth = page.startMonthPicker
                                .getCurrentItem();
                    }
                }
            } else if (wheel.equals(page.startHourPicker)) {

                int oneBaseOld = oldValue;
                int oneBaseNew = newValue;

                // Midnight forward: from February 28 the day wheel jumps four items in a non-leap
                // year, from February 29 three, and one otherwise; from the 29th, item 28 becomes
                // item 31. pickedDay stays one-based through toOneBased.
                if (oneBaseOld == 23 && oneBaseNew == 0) { // Advance day
                    if (2 == page.startMonthPicker.getCurrentItem() + 1
                            && 28 == page.startDayPicker.getCurrentItem() + 1) {
                        if (page.isLeapYear) {	// 2月28天，他会先变29天，再变3月
                            page.startDayPicker.setCurrentItem(page.startDayPicker.getCurrentItem() + 1);
                            page.pickedDay = page.toOneBased(page.startDayPicker.getCurrentItem());
                        } else {	// 由28号变3月1号
                            page.startDayPicker.setCurrentItem(page.startDayPicker.getCurrentItem() + 4);
                            page.pickedDay = page.toOneBased(page.startDayPicker.getCurrentItem());
                        }
                    } else if (2 == page.startMonthPicker.getCurrentItem() + 1
                            && 29 == page.startDayPicker.getCurrentItem() + 1) {	// 2月29天显示3月，只要闰年才有这种情况
                        page.startDayPicker.setCurrentItem(page.startDayPicker.getCurrentItem() + 3);
                        page.pickedDay = page.toOneBased(page.startDayPicker.getCurrentItem());
                    } else {
                        page.startDayPicker.setCurrentItem(page.startDayPicker.getCurrentItem() + 1);
                        page.pickedDay = page.toOneBased(page.startDayPicker.getCurrentItem());
                    }
                } else if (oneBaseOld == 0 && oneBaseNew == 23) { // Go back one day
                    // Midnight backward from day item 0 in March moves the day wheel back three
                    // items in a leap year and four otherwise; other days step back one.
                    if (3 == page.startMonthPicker.getCurrentItem() + 1
                            && 1 == page.startDayPicker.getCurrentItem() + 1) {
                        if (page.isLeapYear) {	// 3月1日，他会先变29天，再变28号
                            page.startDayPicker.setCurrentItem(page.startDayPicker.getCurrentItem() - 3);
                            page.pickedDay = page.toOneBased(page.startDayPicker.getCurrentItem());
                        } else {	// 由2月29天变28号
                            page.startDayPicker.setCurrentItem(page.startDayPicker.getCurrentItem() - 4);
                            page.pickedDay = page.toOneBased(page.startDayPicker.getCurrentItem());
                        }
                    } else {
                        page.startDayPicker.setCurrentItem(page.startDayPicker.getCurrentItem() - 1);
                        page.pickedDay = page.toOneBased(page.startDayPicker.getCurrentItem());
                    }
                }

            } else if (wheel.equals(page.startMinutePicker)) {
                // A minute wrap from 59 to 0 advances the start hour item by one and 0 to 59 moves
                // it back; pickedHour keeps the zero-based hour item.
                if (oldValue == 59 && newValue == 0) {			// Advance hour
                    page.startHourPicker.setCurrentItem(page.startHourPicker
                            .getCurrentItem() + 1);
                    page.pickedHour = page.startHourPicker.getCurrentItem();
                } else if (oldValue == 0 && newValue == 59) { 	// Go back one hour
                    page.startHourPicker.setCurrentItem(page.startHourPicker
                            .getCurrentItem() - 1);
                    page.pickedHour = page.startHourPicker.getCurrentItem();
                }
            }
        }
    }

}
