/*
 * Brackets each scroll of an end-time wheel. onScrollingStarted sets pendingRefresh so
 * EndTimeWheelChangedListener carries wraps into larger wheels. onScrollingFinished recomputes
 * isLeapYear and moves the day wheel back when it shows a day the selected month and year lack. It
 * then stores the moved wheel's value in the fragment's picked fields and calls applyPickedTime
 * before clearing the flag. Month and day wheels use zero-based items, so month item 1 is February
 * and day item 27 is the 28th.
 */
package com.velvimex.hw.ui.control.alarm;

import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.ui.component.wheel.OnWheelScrollListener;
import com.velvimex.hw.ui.component.wheel.WheelView;

class EndTimeWheelScrollListener implements OnWheelScrollListener {

    final AlarmFragment page;

    EndTimeWheelScrollListener(AlarmFragment obj) {
        page = obj;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // The flag is set whichever wheel starts moving, so carries stay on until that scroll
        // finishes.
        page.pendingRefresh = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {

        // Recomputed on each finish because a carry during the scroll may have moved the year
        // wheel.
        page.isLeapYear = DateUtil.isLeapYear(page.yearList
                .get(page.endYearPicker.getCurrentItem()));
        if (wheel.equals(page.endYearPicker)) {
            // February 29 does not exist in a non-leap year
            if (1 == page.endMonthPicker.getCurrentItem()
                    && 28 == page.endDayPicker
                    .getCurrentItem() && !page.isLeapYear) {
                // Day item 28 in month item 1 is February 29, so in a non-leap year the wheel
                // animates back to item 27. In every clamp of this method, pickedDay is built from
                // the new item minus the number of items the wheel moved back, here 27 minus 1.
                page.endDayPicker.setCurrentItem(27,
                        true);
                page.pickedDay = page.toOneBased(page.endDayPicker
                        .getCurrentItem() - 1);

            }
            // pickedYear is the yearList entry for the wheel's item, set whether or not the day
            // moved.
            page.pickedYear = page.yearList.get(page.endYearPicker
                    .getCurrentItem());
        } else if (wheel.equals(page.endMonthPicker)) {
            // Clamp the day to the last day of the selected month
            switch (page.endMonthPicker.getCurrentItem()) {
                // February: items 28 to 30 drop to 28 in a leap year and to 27 otherwise, and a
                // leap year keeps item 28 in place. For example, day 31 (item 30) in a non-leap
                // February becomes item 27, the 28th, three back.
                case 1:
                    if (30 == page.endDayPicker
                            .getCurrentItem()) {
                        if (page.isLeapYear) {
                            page.endDayPicker.setCurrentItem(28,
                                    true);
                            page.pickedDay = page.toOneBased(page.endDayPicker
                                    .getCurrentItem() - 2);
                        } else {
                            page.endDayPicker.setCurrentItem(27,
                                    true);
                            page.pickedDay = page.toOneBased(page.endDayPicker
                                    .getCurrentItem() - 3);
                        }
                    } else if (29 == page.endDayPicker
                            .getCurrentItem()) {
                        if (page.isLeapYear) {
                            page.endDayPicker.setCurrentItem(
                                    28, true);
                            page.pickedDay = page.toOneBased(page.endDayPicker
                                    .getCurrentItem() - 1);
                        } else {
                            page.endDayPicker.setCurrentItem(27, true);
                            page.pickedDay = page.toOneBased(page.endDayPicker
                                    .getCurrentItem() - 2);
                        }
                    } else if (28 == page.endDayPicker
                            .getCurrentItem()) {
                        if (page.isLeapYear) {
                            page.pickedDay = page.toOneBased(page.endDayPicker
                                    .getCurrentItem());
                        } else {
                            page.endDayPicker.setCurrentItem(27,
                                    true);
                            page.pickedDay = page.toOneBased(page.endDayPicker
                                    .getCurrentItem() - 1);
                        }
                    }
                    break;

                // April, June, September and November end on the 30th, so only item 30 has to
                // move, to item 29; every month in default has 31 days and keeps any day.
                case 3:
                case 5:
                case 8:
                case 10:
                    if (30 == page.endDayPicker
                            .getCurrentItem()) {
                        page.endDayPicker.setCurrentItem(29,
                                true);
                        page.pickedDay = page.toOneBased(page.endDayPicker
                                .getCurrentItem() - 1);

                    }
                    break;
                default:
                    break;
            }
            // pickedMonth holds the zero-based month item and is stored after any day clamp.
            page.pickedMonth = page.endMonthPicker.getCurrentItem();
        } else if (wheel.equals(page.endDayPicker)) {
            // A finished day scroll applies the same month limits, since the day wheel reaches
            // item 30 and can stop past the end of a short month. Items 28 to 30 in a month with
            // room are stored unchanged.
            if (30 == page.endDayPicker
                    .getCurrentItem()) {
                if (1 == page.endMonthPicker.getCurrentItem()) {
                    if (page.isLeapYear) {
                        page.endDayPicker.setCurrentItem(28,
                                true);
                        page.pickedDay = page.toOneBased(page.endDayPicker
                                .getCurrentItem() - 2);
                    } else {
                        page.endDayPicker.setCurrentItem(27,
                                true);
                        page.pickedDay = page.toOneBased(page.endDayPicker
                                .getCurrentItem() - 3);
                    }

                } else if (3 == page.endMonthPicker.getCurrentItem()
                        || 5 == page.endMonthPicker.getCurrentItem()
                        || 8 == page.endMonthPicker.getCurrentItem()
                        || 10 == page.endMonthPicker.getCurrentItem()) {
                    page.endDayPicker.setCurrentItem(29,
                            true);
                    page.pickedDay = page.toOneBased(page.endDayPicker
                            .getCurrentItem() - 1);
                } else {
                    page.pickedDay = page.toOneBased(page.endDayPicker
                            .getCurrentItem());
                }
            } else if (29 == page.endDayPicker
                    .getCurrentItem()) {
                if (1 == page.endMonthPicker.getCurrentItem()) {
                    if (page.isLeapYear) {
                        page.endDayPicker.setCurrentItem(28,
                                true);
                        page.pickedDay = page.toOneBased(page.endDayPicker
                                .getCurrentItem() - 1);
                    } else {
                        page.endDayPicker.setCurrentItem(27,
                                true);
                        page.pickedDay = page.toOneBased(page.endDayPicker
                                .getCurrentItem() - 2);
                    }

                } else {
                    page.pickedDay = page.toOneBased(page.endDayPicker
                            .getCurrentItem());
                }
            } else if (28 == page.endDayPicker
                    .getCurrentItem()) {
                if (1 == page.endMonthPicker.getCurrentItem()) {
                    if (page.isLeapYear) {
                        page.pickedDay = page.toOneBased(page.endDayPicker
                                .getCurrentItem());
                    } else {
                        page.endDayPicker.setCurrentItem(27,
                                true);
                        page.pickedDay = page.toOneBased(page.endDayPicker
                                .getCurrentItem() - 1);
                    }

                } else {
                    page.pickedDay = page.toOneBased(page.endDayPicker
                            .getCurrentItem());
                }
            } else {
                // Items 0 to 27, days 1 to 28, exist in every month.
                page.pickedDay = page.toOneBased(page.endDayPicker
                        .getCurrentItem());
            }

        } else if (wheel.equals(page.endHourPicker)) {
            // Hour and minute items need no bounds check and are stored as is.
            page.pickedHour = page.endHourPicker.getCurrentItem();
        } else if (wheel.equals(page.endMinutePicker)) {
            page.pickedMinute = page.endMinutePicker.getCurrentItem();
        }
        // applyPickedTime runs after every finished scroll, whatever wheel moved, and
        // pendingRefresh is cleared only after it returns.
        page.applyPickedTime();
        page.pendingRefresh = false;
    }
}
