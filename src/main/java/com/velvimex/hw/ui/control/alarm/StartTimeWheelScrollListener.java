/*
 * Wraps each scroll of a start-time wheel. Scroll start sets pendingUpdate so
 * StartTimeWheelChangedListener carries wraps. Scroll end recomputes isLeapYear and pulls the day
 * wheel back if it shows a day the chosen month and year lack. It then stores the moved wheel's
 * value in the fragment's picked fields, calls applyPickedTime and clears the flag. Wheels hold
 * zero-based items, so day item 28 is the 29th.
 */
package com.velvimex.hw.ui.control.alarm;

import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.ui.component.wheel.OnWheelScrollListener;
import com.velvimex.hw.ui.component.wheel.WheelView;

class StartTimeWheelScrollListener implements OnWheelScrollListener {

    final AlarmFragment page;

    StartTimeWheelScrollListener(AlarmFragment obj) {
        page = obj;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // Set for any wheel so carries apply for the whole scroll.
        page.pendingUpdate=true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        // Recomputed on each finish because a carry may have moved the year wheel mid-scroll.
        page.isLeapYear = DateUtil.isLeapYear(page.yearList
                .get(page.startYearPicker.getCurrentItem()));
        if (wheel.equals(page.startYearPicker)) {
            // February 29 does not exist in a non-leap year
            if (1 == page.startMonthPicker.getCurrentItem()
                    && 28 == page.startDayPicker
                    .getCurrentItem() && !page.isLeapYear) {
                // A non-leap year leaves February (month item 1) without day item 28, so the wheel
                // animates to item 27. In each clamp of this method, pickedDay is built from the
                // new item minus the number of items the wheel moved back, here 27 minus 1.
                page.startDayPicker.setCurrentItem(
                        27, true);
                page.pickedDay = page.toOneBased(page.startDayPicker
                        .getCurrentItem() - 1);

            }
            // pickedYear is the yearList value for the new item, stored even when the day was
            // untouched.
            page.pickedYear = page.yearList.get(page.startYearPicker
                    .getCurrentItem());
        } else if (wheel.equals(page.startMonthPicker)) {

            // Clamp the day to the last day of the selected month
            switch (page.startMonthPicker.getCurrentItem()) {
                // Items 28 to 30 clamp to 28 in a leap year and to 27 otherwise, while a leap year
                // keeps item 28. For example, from the 31st (item 30) in a leap year the wheel
                // goes to item 28, two back, and pickedDay uses 28 minus 2.
                case 1:	// Feb
                    if (30 == page.startDayPicker
                            .getCurrentItem()) {
                        if (page.isLeapYear) {
                            page.startDayPicker.setCurrentItem(28,
                                    true);
                            page.pickedDay = page.toOneBased(page.startDayPicker
                                    .getCurrentItem() - 2);
                        } else {
                            page.startDayPicker.setCurrentItem(27,
                                    true);
                            page.pickedDay = page.toOneBased(page.startDayPicker
                                    .getCurrentItem() - 3);
                        }
                    } else if (29 == page.startDayPicker
                            .getCurrentItem()) {
                        if (page.isLeapYear) {
                            page.startDayPicker.setCurrentItem(
                                    28, true);
                            page.pickedDay = page.toOneBased(page.startDayPicker
                                    .getCurrentItem() - 1);
                        } else {
                            page.startDayPicker.setCurrentItem(27, true);
                            page.pickedDay = page.toOneBased(page.startDayPicker
                                    .getCurrentItem() - 2);
                        }
                    } else if (28 == page.startDayPicker
                            .getCurrentItem()) {
                        if (page.isLeapYear) {
                            page.pickedDay = page.toOneBased(page.startDayPicker
                                    .getCurrentItem());
                        } else {
                            page.startDayPicker.setCurrentItem(27,
                                    true);
                            page.pickedDay = page.toOneBased(page.startDayPicker
                                    .getCurrentItem() - 1);
                        }
                    }
                    break;

                // These months end on the 30th, so only item 30 has to move, to item 29; every
                // month in default has 31 days and keeps the day.
                case 3:	// Apr
                case 5:	// Jun
                case 8:	// Sept
                case 10:// Nov
                    if (30 == page.startDayPicker
                            .getCurrentItem()) {
                        page.startDayPicker.setCurrentItem(29,
                                true);
                        page.pickedDay = page.toOneBased(page.startDayPicker
                                .getCurrentItem() - 1);
                    }
                    break;
                default:
                    break;
            }
            // Stored after any clamp, as the zero-based month item.
            page.pickedMonth = page.startMonthPicker.getCurrentItem();
        } else if (wheel.equals(page.startDayPicker)) {
            // When the day wheel ends its own scroll, it gets the same month limits as a month
            // change. Items 28 to 30 are kept wherever the month has room, and lower items always
            // pass through.
            if (30 == page.startDayPicker.getCurrentItem()) {
                if (1 == page.startMonthPicker.getCurrentItem()) {
                    if (page.isLeapYear) {
                        page.startDayPicker.setCurrentItem(28,
                                true);
                        page.pickedDay = page.toOneBased(page.startDayPicker
                                .getCurrentItem() - 2);
                    } else {
                        page.startDayPicker.setCurrentItem(27,
                                true);
                        page.pickedDay = page.toOneBased(page.startDayPicker
                                .getCurrentItem() - 3);
                    }

                } else if (3 == page.startMonthPicker.getCurrentItem()
                        || 5 == page.startMonthPicker.getCurrentItem()
                        || 8 == page.startMonthPicker.getCurrentItem()
                        || 10 == page.startMonthPicker.getCurrentItem()) {
                    page.startDayPicker.setCurrentItem(29,
                            true);
                    page.pickedDay = page.toOneBased(page.startDayPicker
                            .getCurrentItem() - 1);
                } else {
                    page.pickedDay = page.toOneBased(page.startDayPicker
                            .getCurrentItem());
                }
            } else if (29 == page.startDayPicker
                    .getCurrentItem()) {
                if (1 == page.startMonthPicker.getCurrentItem()) {
                    if (page.isLeapYear) {
                        page.startDayPicker.setCurrentItem(28,
                                true);
                        page.pickedDay = page.toOneBased(page.startDayPicker
                                .getCurrentItem() - 1);
                    } else {
                        page.startDayPicker.setCurrentItem(27,
                                true);
                        page.pickedDay = page.toOneBased(page.startDayPicker
                                .getCurrentItem() - 2);
                    }

                } else {
                    page.pickedDay = page.toOneBased(page.startDayPicker
                            .getCurrentItem());
                }
            } else if (28 == page.startDayPicker
                    .getCurrentItem()) {
                if (1 == page.startMonthPicker.getCurrentItem()) {
                    if (page.isLeapYear) {
                        page.pickedDay = page.toOneBased(page.startDayPicker
                                .getCurrentItem());
                    } else {
                        page.startDayPicker.setCurrentItem(27,
                                true);
                        page.pickedDay = page.toOneBased(page.startDayPicker
                                .getCurrentItem() - 1);
                    }

                } else {
                    page.pickedDay = page.toOneBased(page.startDayPicker
                            .getCurrentItem());
                }
            } else {
                // Items 0 to 27, days 1 to 28, exist in every month.
                page.pickedDay = page.toOneBased(page.startDayPicker
                        .getCurrentItem());

            }
        } else if (wheel.equals(page.startHourPicker)) {
            // Hour and minute items need no bounds check.
            page.pickedHour = page.startHourPicker.getCurrentItem();
        } else if (wheel.equals(page.startMinutePicker)) {
            page.pickedMinute = page.startMinutePicker.getCurrentItem();
        }
        // Runs after every finished scroll; pendingUpdate is cleared only once applyPickedTime has
        // returned.
        page.applyPickedTime();
        page.pendingUpdate = false;

    }
}
