/*
 * Carries wheel wraps into the next larger date field while the user drags, so a wrap on a cyclic
 * wheel moves its neighbour the way a calendar would. One instance is registered on all five
 * wheels of PickDateViewModule. It tells them apart by comparing the wheel argument, and it writes
 * straight into that module's package-private wheels and fields. It acts only while the module's
 * scrolling flag is raised by PickDateScrollListener, so value changes outside a drag are ignored.
 * Clamping the day and committing the date happen in that scroll listener once the drag stops.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.wheel.OnWheelChangedListener;
import com.velvimex.hw.ui.component.wheel.WheelView;

class PickDateChangeListener implements OnWheelChangedListener {
    /**
     * 外部类引用
     */
    final PickDateViewModule pickDate;

    PickDateChangeListener(PickDateViewModule pickDate) {
        this.pickDate = pickDate;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {

        // scrolling is true only from onScrollingStarted until the end of onScrollingFinished, so
        // only changes made during a drag are carried.
        if (pickDate.scrolling) {
            LogUtil.debug("PickDateViewModule", "onWheelChangedListener...oldValue =" + oldValue + ";newValue=" + newValue);
            // Determine whether the selected year is a leap year
            pickDate.isLeapYear = DateUtil.isLeapYear(pickDate.yearList.get(pickDate.yearWheel.getCurrentItem()));
            if (wheel.equals(pickDate.yearWheel)) {
                // year
            } else if (wheel.equals(pickDate.monthWheel)) {
                // month
                // Switch from December to January
                int newCurrent = newValue + 1;
                int oldCurrent = oldValue + 1;
                if (oldCurrent == 12 && newCurrent == 1) {
                    // A forward wrap, e.g. old index 11 to new index 0, advances the year wheel
                    // one item and stores the calendar year from yearList, not the index.
                    pickDate.yearWheel.setCurrentItem(pickDate.yearWheel.getCurrentItem() + 1);
                    pickDate.year = pickDate.yearList.get(pickDate.yearWheel.getCurrentItem());
                    // Switch from January to December
                } else if (oldCurrent == 1 && newCurrent == 12) {
                    pickDate.yearWheel.setCurrentItem(pickDate.yearWheel.getCurrentItem() - 1);
                    pickDate.year = pickDate.yearList.get(pickDate.yearWheel.getCurrentItem());
                }

            } else if (wheel.equals(pickDate.dayWheel)) {
                // day
                int newCurrent = newValue + 1;
                int oldCurrent = oldValue + 1;
                if ((oldCurrent == 28 || oldCurrent == 29 || oldCurrent == 30 || oldCurrent == 31)
                        && newCurrent == 1) {// 28,29,30,31 -> 1
                    pickDate.monthWheel.setCurrentItem(pickDate.monthWheel.getCurrentItem() + 1);
                    // month keeps the zero-based wheel index, which matches Calendar.MONTH when
                    // commitSelection writes it.
                    pickDate.month = pickDate.monthWheel.getCurrentItem();
                } else if (oldCurrent == 1 && (newCurrent == 28 || newCurrent == 29 || newCurrent == 30 || newCurrent == 31)) {// 1 -> 28,29,30,31
                    pickDate.monthWheel.setCurrentItem(pickDate.monthWheel.getCurrentItem() - 1);
                    pickDate.month = pickDate.monthWheel.getCurrentItem();
                }
            } else if (wheel.equals(pickDate.hourWheel)) {
                // hour
                if (oldValue == 23 && newValue == 0) {
                    // Hour from 23 to 0: move to the next day
                    if (2 == pickDate.monthWheel.getCurrentItem() + 1 && 28 == pickDate.dayWheel.getCurrentItem() + 1) {
                        // February 28th
                        if (pickDate.isLeapYear) {
                            // In a leap year, February 28 is followed by February 29, which is the
                            // next wheel item.
                            pickDate.dayWheel.setCurrentItem(pickDate.dayWheel.getCurrentItem() + 1);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                        } else {
                            pickDate.dayWheel.setCurrentItem(pickDate.dayWheel.getCurrentItem() + 4);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                        }
                    } else if (2 == pickDate.monthWheel.getCurrentItem() + 1 && 29 == pickDate.dayWheel.getCurrentItem() + 1) {
                        // February 29th
                        pickDate.dayWheel.setCurrentItem(pickDate.dayWheel.getCurrentItem() + 3);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                    } else {
                        // Any other day steps one item forward; this branch never moves the month
                        // wheel.
                        pickDate.dayWheel.setCurrentItem(pickDate.dayWheel.getCurrentItem() + 1);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                    }
                } else if (oldValue == 0 && newValue == 23) {
                    // Hour from 0 to 23: move to the previous day
                    if (3 == pickDate.monthWheel.getCurrentItem() + 1 && 1 == pickDate.dayWheel.getCurrentItem() + 1) {
                        if (pickDate.isLeapYear) {
                            pickDate.dayWheel.setCurrentItem(pickDate.dayWheel.getCurrentItem() - 3);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                        } else {
                            pickDate.dayWheel.setCurrentItem(pickDate.dayWheel.getCurrentItem() - 4);
                            pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                        }
                    } else {
                        // Outside March 1, going back one day is one item back, and the month
                        // wheel is again left alone.
                        pickDate.dayWheel.setCurrentItem(pickDate.dayWheel.getCurrentItem() - 1);
                        pickDate.day = pickDate.toDisplayIndex(pickDate.dayWheel.getCurrentItem());
                    }
                }
            } else if (wheel.equals(pickDate.minuteWheel)) {
                // minute
                if (oldValue == 59 && newValue == 0) {
                    // minute from 59 to zero
                    pickDate.hourWheel.setCurrentItem(pickDate.hourWheel.getCurrentItem() + 1);
                    // A minute wrap from 59 to 0 advances the hour wheel by one; hour is the item
                    // index itself because the hour wheel starts at 0.
                    pickDate.hour = pickDate.hourWheel.getCurrentItem();
                } else if (oldValue == 0 && newValue == 59) {
                    // minute from zero to 59
                    pickDate.hourWheel.setCurrentItem(pickDate.hourWheel.getCurrentItem() - 1);
                    pickDate.hour = pickDate.hourWheel.getCurrentItem();
                }
            }
        }

    }
}
