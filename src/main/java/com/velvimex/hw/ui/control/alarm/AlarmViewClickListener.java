/*
 * Routes clicks on the alarm page to the owning fragment, choosing by the clicked view's id. The
 * handled views are the filter panel's toggle, blank area, OK and reset buttons, the start and end
 * time fields, and the flag and body of list rows. The OK branch turns the two check boxes and the
 * fragment's start and end calendars into a first-page request to the presenter. It uses the same
 * range rules as PageLoadHandler.onRefresh. All state is read from and written to the fragment's
 * fields.
 */
package com.velvimex.hw.ui.control.alarm;

import android.view.View;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.ui.model.IUIAlarm;
import com.stareyes.hw.R;

import java.util.Calendar;

class AlarmViewClickListener implements View.OnClickListener {

    final AlarmFragment page;

    AlarmViewClickListener(AlarmFragment obj) {
        page=obj;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.alarm_filter_button:
                // restoreTimeRange runs on every toggle before the panel's visibility flips.
                // bringToFront keeps the shown panel drawn above its sibling views, and
                // updateFilterStyle then follows the new visibility.
                page.restoreTimeRange();

                if (page.filterLayout.getVisibility() == View.GONE) {
                    page.filterLayout.setVisibility(View.VISIBLE);
                    page.filterLayout.bringToFront();
                } else {
                    page.filterLayout.setVisibility(View.GONE);
                }
                page.updateFilterStyle();
                break;

            case R.id.alarm_filter_blank_area:
                // Tapping outside the panel hides it without sending any request.
                page.filterLayout.setVisibility(View.GONE);
                page.updateFilterStyle();
                page.restoreTimeRange();
                break;

            case R.id.alarm_filter_ok_button:
                // enableFilter is true if either box is checked; with neither box checked, the
                // request spans 0 to the fragment's end calendar.
                final boolean enableFilter = (page.timeCheckBox.isChecked() || page.importantCheckBox.isChecked());
                page.filterLayout.setVisibility(View.GONE);
                // 1 when only important alarms are wanted, -1 otherwise
                final int state=((page.importantCheckBox.isChecked())? 1 : -1);
                page.showLoading(true);
                if (enableFilter) {
                    if (page.timeCheckBox.isChecked()) {
                        // Only year through minute are copied from the picked calendars into fresh
                        // ones. Seconds are set to 0 and milliseconds keep the current clock
                        // value, so a picked 09:30 becomes 09:30:00 plus the current milliseconds.
                        final Calendar startTime=Calendar.getInstance();
                        final Calendar endTime=Calendar.getInstance();
                        startTime.set(Calendar.YEAR, page.startCalendar.get(Calendar.YEAR));
                        startTime.set(Calendar.MONTH, page.startCalendar.get(Calendar.MONTH));
                        startTime.set(Calendar.DAY_OF_MONTH, page.startCalendar.get(Calendar.DATE));
                        startTime.set(Calendar.HOUR_OF_DAY, page.startCalendar.get(Calendar.HOUR_OF_DAY));
                        startTime.set(Calendar.MINUTE, page.startCalendar.get(Calendar.MINUTE));
                        startTime.set(Calendar.SECOND, 0);
                        endTime.set(Calendar.YEAR, page.endCalendar.get(Calendar.YEAR));
                        endTime.set(Calendar.MONTH, page.endCalendar.get(Calendar.MONTH));
                        endTime.set(Calendar.DAY_OF_MONTH, page.endCalendar.get(Calendar.DATE));
                        endTime.set(Calendar.HOUR_OF_DAY, page.endCalendar.get(Calendar.HOUR_OF_DAY));
                        endTime.set(Calendar.MINUTE, page.endCalendar.get(Calendar.MINUTE));
                        endTime.set(Calendar.SECOND, 0);
                        page.alarmPresenter.onPageChangedWithSerial(startTime.getTimeInMillis(), endTime.getTimeInMillis(), state, PAGE_SERIAL.PAGE_FIRST);
                    } else {
                        // With only the important box checked, the range runs from 0 up to the
                        // current minute, with seconds zeroed.
                        final Calendar endTime=Calendar.getInstance();
                        endTime.set(Calendar.SECOND, 0);
                        page.alarmPresenter.onPageChangedWithSerial(0L, endTime.getTimeInMillis(), state, PAGE_SERIAL.PAGE_FIRST);
                    }
                } else {
                    page.alarmPresenter.onPageChangedWithSerial(0L, page.endCalendar.getTimeInMillis(), state, PAGE_SERIAL.PAGE_FIRST);
                }
                break;


            case R.id.alarm_filter_reset_button:
                // Reset clears both boxes and the time range but leaves the panel open and sends
                // no request; the boxes' own change listeners still run.
                page.timeCheckBox.setChecked(false);
                page.importantCheckBox.setChecked(false);
                page.resetTimeRange();
                break;


            case R.id.alarm_start_time_layout:
                // startSelected records which side's picker is active. A tap on the start field
                // while its picker is open closes it and deselects both labels; any other tap
                // opens the start side.
                if (page.startSelected && page.startTimePickerLayout.getVisibility() == View.VISIBLE) {
                    page.startTimePickerLayout.setVisibility(View.GONE);
                    page.startTimeText.setSelected(false);
                    page.endTimeText.setSelected(false);
                } else {
                    page.selectStartTime(true);
                }
                break;


            case R.id.alarm_end_time_layout:
                // Same toggle for the end field, which is the active side when startSelected is
                // false.
                if (!page.startSelected && page.endTimePickerLayout.getVisibility() == View.VISIBLE) {
                    page.endTimePickerLayout.setVisibility(View.GONE);
                    page.startTimeText.setSelected(false);
                    page.endTimeText.setSelected(false);
                } else {
                    page.selectStartTime(false);
                }
                break;

            case R.id.alarm_list_flag_imageView:

                // The flag icon's tags must hold the alarm and its current mark state, since
                // unboxing a missing MARKSTATUS tag throws. The presenter is asked to set the
                // opposite state.
                final boolean markStatus = (Boolean) v.getTag(R.id.MARKSTATUS);
                final IUIAlarm alarm = (IUIAlarm) v.getTag();
                final int position = (Integer) v.getTag(R.id.POSITION);

                page.loadingDialog.show();
                page.alarmPresenter.onItemSelected(alarm, !markStatus);
                break;

            case R.id.alarm_list_layout:

                // Row tags carry the alarm whose detail dialog is shown.
                final IUIAlarm uiAlarm = (IUIAlarm) v.getTag();
                page.showAlarmDialog(uiAlarm);
                break;

            default:
                break;

        }
    }
}
