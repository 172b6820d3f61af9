/*
 * Settles the date when a wheel stops. It clamps the day to the length of the selected month and
 * year, copies the stopped wheel's value into PickDateViewModule's fields, and then asks the
 * module to commit the selection. onScrollingStarted raises the module's scrolling flag so
 * PickDateChangeListener starts carrying wraps, and onScrollingFinished lowers it as its last
 * step. Months and days are handled as zero-based wheel indexes throughout: month index 1 is
 * February, indexes 3, 5, 8 and 10 are the 30-day months, and day index 30 is the 31st.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.ui.component.wheel.OnWheelScrollListener;
import com.velvimex.hw.ui.component.wheel.WheelView;

/**
 * 滚轮停止监听器——滚轮停止后校验日期合法性（平/闰年、月份天数）并同步选中值
 */
class PickDateScrollListener implements OnWheelScrollListener {
    /**
     * 外部类引用
     */
    final PickDateViewModule pickDate;

    PickDateScrollListener(PickDateViewModule pickDate) {
        this.pickDate = pickDate;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
        // This must be set before the drag's change events arrive, otherwise
        // PickDateChangeListener ignores them.
        pickDate.scrolling = true;
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // scrolling finished
        pickDate.isLeapYear = DateUtil.isLeapYear(pickDate.yearList.get(pickDate.yearWheel.getCurrentItem()));
        if (wheel.equals(pickDate.yearWheel)) {
            //Select February 29, but it is a common year. After scrolling to a new year, it needs to be reset to February 28.
            if (1 == pickDate.monthWheel.getCurrentItem() && 28 == pickDate.dayWheel.getCurrentItem() && !pickDate.isLeapYear) {
                pickDate.dayWheel.setCurrentItem(27, true);
                pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 1);
            }
            // The year field always holds the calendar year from yearList, never the wheel index.
            pickDate.year = pickDate.yearList.get(pickDate.yearWheel.getCurrentItem());
        } else if (wheel.equals(pickDate.monthWheel)) {
            //Select the 31st or 30th of a month with a maximum of 31 days and scroll to the month with less than 31 days or 30 days. You need to reset.
            switch (pickDate.monthWheel.getCurrentItem()) {
                // Moving into April, June, September or November with the 31st selected (index 30)
                // pulls the day back to the 30th (index 29).
                case 3:
                case 5:
                case 8:
                case 10://30days
                    if (30 == pickDate.dayWheel.getCurrentItem()) {
                        //This month has 30 days
                        pickDate.dayWheel.setCurrentItem(29, true);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 1);
                    }
                    break;
                // In February, the 29th to the 31st are pulled back to the last valid day: index
                // 28 in a leap year and index 27 otherwise. A leap-year 29th stays as it is.
                case 1://February
                    if (30 == pickDate.dayWheel.getCurrentItem()) {
                        if (pickDate.isLeapYear) {
                            //Clamp to the last day of February
                            pickDate.dayWheel.setCurrentItem(28, true);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 2);
                        } else {
                            pickDate.dayWheel.setCurrentItem(27, true);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 3);

                        }
                    } else if (29 == pickDate.dayWheel.getCurrentItem()) {
                        if (pickDate.isLeapYear) {
                            pickDate.dayWheel.setCurrentItem(28, true);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 1);
                        } else {
                            pickDate.dayWheel.setCurrentItem(27, true);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 2);
                        }
                    } else if (28 == pickDate.dayWheel.getCurrentItem()) {
                        if (pickDate.isLeapYear) {
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                        } else {
                            pickDate.dayWheel.setCurrentItem(27, true);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 1);
                        }
                    }
                    break;
                default:
                    break;
            }
            // month keeps the zero-based index that commitSelection writes into Calendar.MONTH.
            pickDate.month = pickDate.monthWheel.getCurrentItem();
        } else if (wheel.equals(pickDate.dayWheel)) {
            //Clamp the day to the number of days in the selected month
            if (30 == pickDate.dayWheel.getCurrentItem()) {
                //The 31st is selected
                if (1 == pickDate.monthWheel.getCurrentItem()) {
                    //FEB
                    if (pickDate.isLeapYear) {
                        pickDate.dayWheel.setCurrentItem(28, true);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 2);
                    } else {
                        pickDate.dayWheel.setCurrentItem(27, true);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 3);
                    }
                } else if (3 == pickDate.monthWheel.getCurrentItem() || 5 == pickDate.monthWheel.getCurrentItem() || 8 == pickDate.monthWheel.getCurrentItem() || 10 == pickDate.monthWheel.getCurrentItem()) {//only 30 days
                    pickDate.dayWheel.setCurrentItem(29, true);
                    pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 1);
                } else {
                    // The 31st is kept in every month not caught above, which leaves only the
                    // 31-day months.
                    pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                }
            } else if (29 == pickDate.dayWheel.getCurrentItem()) {
                // Index 29 is the 30th, which February alone cannot hold.
                if (1 == pickDate.monthWheel.getCurrentItem()) {
                    //February
                    if (pickDate.isLeapYear) {
                        pickDate.dayWheel.setCurrentItem(28, true);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 1);
                    } else {
                        pickDate.dayWheel.setCurrentItem(27, true);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 2);
                    }
                } else {
                    pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                }
            } else if (28 == pickDate.dayWheel.getCurrentItem()) {
                // Index 28 is the 29th, which is valid everywhere except February of a common
                // year.
                if (1 == pickDate.monthWheel.getCurrentItem()) {
                    //February
                    if (pickDate.isLeapYear) {
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                    } else {
                        pickDate.dayWheel.setCurrentItem(27, true);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem() - 1);
                    }
                } else {
                    pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                }
            } else {
                // Days up to the 28th exist in every month, so the wheel index is used with only
                // the one-based shift.
                pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
            }
        } else if (wheel.equals(pickDate.hourWheel)) {
            // The hour and minute wheels start at 0, so their item index is the value itself.
            pickDate.hour = pickDate.hourWheel.getCurrentItem();
        } else if (wheel.equals(pickDate.minuteWheel)) {
            pickDate.minute = pickDate.minuteWheel.getCurrentItem();
        }
        // Writes the fields into the start or stop Calendar and refreshes both labels, even when
        // no clamp happened.
        pickDate.commitSelection();
        // Lowered last, which ends the span in which PickDateChangeListener reacts to wheel
        // changes.
        pickDate.scrolling = false;
    }
}
