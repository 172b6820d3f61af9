/*
 * Lets the user edit a playback start time and stop time with five wheels for year, month, day,
 * hour and minute, which edit whichever of the two Calendars is active. Tapping a time label
 * selects it and loads that Calendar into the wheels through syncWheels; tapping the active label
 * again hides the wheels. During a drag, PickDateChangeListener carries wraps between wheels, and
 * PickDateScrollListener clamps the day when the drag stops. Both write the shared package-private
 * fields. commitSelection then copies those fields into the active Calendar, keeps the range
 * between one minute and three days, and redraws both labels.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.ui.component.wheel.WheelAdapter;
import com.velvimex.hw.ui.component.wheel.WheelView;
import com.velvimex.hw.ui.control.base.BaseViewModule;
import com.stareyes.hw.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PickDateViewModule extends BaseViewModule implements View.OnClickListener {


    private LinearLayout wheelLayout;
    private TextView startTimeTxt, stopTimeTxt;
    /**
     * Package-private so both listener classes can read and move them; they are looked up in
     * setupViews.
     */
    WheelView yearWheel;
    WheelView monthWheel;
    WheelView dayWheel;
    WheelView hourWheel;
    WheelView minuteWheel;

    /**
     * Pending selection shared with the listeners: year is a calendar year, month is zero-based as
     * in Calendar.MONTH, day is the day of month from 1, hour is 0 to 23 and minute is 0 to 59.
     */
    int year = 0;
    int month = 0;
    int day = 0;
    int hour = 0;
    int minute = 0;

    private SimpleDateFormat dateFormat;
    private Calendar startTime;
    private Calendar stopTime;
    /**
     * true while the wheels edit startTime and false while they edit stopTime; commitSelection and
     * onClick branch on it.
     */
    private boolean onStartTime = false;
    boolean isLeapYear;
    /**
     * PickDateScrollListener raises and lowers this around each drag, and PickDateChangeListener
     * acts only while it is true.
     */
    boolean scrolling = false;
    /**
     * One hundred consecutive years built in initWheelData; item i of the year wheel shows
     * yearList.get(i).
     */
    List<Integer> yearList;

    private PickDateViewModule(Context context, View view, Calendar startTime, Calendar stopTime) {
        super(context, view);
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    /**
     * Construction goes through this factory so that initialize from BaseViewModule runs before
     * the instance is returned.
     */
    public static PickDateViewModule create(Context context, View view, Calendar startTime, Calendar stopTime) {
        PickDateViewModule pickDateViewModule = new PickDateViewModule(context, view, startTime, stopTime);
        pickDateViewModule.initialize();
        return pickDateViewModule;
    }

    /**
     * Turns a zero-based day wheel index into a day of month; e.g. index 0 gives 1.
     */
    int toDisplayIndex(int itemIndex) {
        return itemIndex + 1;
    }

    private void updateTabSelection(boolean isStart) {
        if (isStart) {
            startTimeTxt.setSelected(true);
            stopTimeTxt.setSelected(false);
        } else {
            startTimeTxt.setSelected(false);
            stopTimeTxt.setSelected(true);
        }
        // This passes the field, not the parameter; both callers set the field to the same value
        // first.
        syncWheels(onStartTime);
    }

    private void updateStartText() {
        String startTimeLabel = getContext().getResources().getString(R.string.kStartTime);
        // The label is the localized caption, a colon and two spaces, then the Calendar as
        // formatted by DateUtil.formatCalendar.
        startTimeTxt.setText(startTimeLabel + ":  " + DateUtil.formatCalendar(startTime));
    }

    private void updateStopText() {
        String stopTimeLabel = getContext().getResources().getString(R.string.kStopTime);
        stopTimeTxt.setText(stopTimeLabel + ":  " + DateUtil.formatCalendar(stopTime));
    }

    private void initWheelData() {
        // Year of system
        int year = Calendar.getInstance().get(Calendar.YEAR);
        isLeapYear = DateUtil.isLeapYear(year);
        // Year: 49 years earlier than the current system time, and 50 years later, totaling 100 years
        int startYear = year - 49;
        int endYear = startYear + 99;
        yearList = new ArrayList<Integer>();
        for (int i = startYear; i < endYear + 1; i++) {
            yearList.add(i);
        }
        yearWheel.setAdapter(new WheelAdapter(yearList));

        // month
        monthWheel.setAdapter(new WheelAdapter(1, 12, "%02d"));
        // Cyclic wheels wrap from the last item to the first, and PickDateChangeListener turns
        // those wraps into carries.
        monthWheel.setCyclic(true);

        // day
        dayWheel.setAdapter(new WheelAdapter(1, 31, "%02d"));
        // The day wheel always offers 31 days; shorter months are enforced by
        // PickDateScrollListener after scrolling stops.
        dayWheel.setCyclic(true);

        // hour
        hourWheel.setAdapter(new WheelAdapter(0, 23, "%02d"));
        hourWheel.setCyclic(true);

        // minute
        minuteWheel.setAdapter(new WheelAdapter(0, 59, "%02d"));
        minuteWheel.setCyclic(true);
    }

    private void bindWheelListeners() {
        // add
        PickDateScrollListener scrollListener = new PickDateScrollListener(this);
        yearWheel.addScrollingListener(scrollListener);
        monthWheel.addScrollingListener(scrollListener);
        dayWheel.addScrollingListener(scrollListener);
        hourWheel.addScrollingListener(scrollListener);
        minuteWheel.addScrollingListener(scrollListener);

        PickDateChangeListener changeListener = new PickDateChangeListener(this);
        yearWheel.addChangingListener(changeListener);
        monthWheel.addChangingListener(changeListener);
        dayWheel.addChangingListener(changeListener);
        hourWheel.addChangingListener(changeListener);
        minuteWheel.addChangingListener(changeListener);
    }

    final void commitSelection() {
        // The order matches the Calendar fields set below.
        int[] arr = new int[]{year, month, day, hour, minute};
        if (onStartTime) {
            //startTime
            startTime.set(Calendar.YEAR, arr[0]);
            startTime.set(Calendar.MONTH, arr[1]);
            startTime.set(Calendar.DAY_OF_MONTH, arr[2]);
            startTime.set(Calendar.HOUR_OF_DAY, arr[3]);
            startTime.set(Calendar.MINUTE, arr[4]);
            // Seconds are zeroed because the wheels have no seconds.
            startTime.set(Calendar.SECOND, 0);
            // 259200000 ms is 3 × 24 × 3600 × 1000, i.e. three days. If the new start leaves the
            // stop more than that ahead, the stop becomes the start plus three days.
            if (stopTime.getTimeInMillis() - startTime.getTimeInMillis() > 259200000L) {//This time cannot be more than 3 days
                stopTime = DateUtil.plusDays(startTime, 3);
            }

            // If the start now reaches or passes the stop, the stop becomes the start plus 60000
            // ms (one minute); e.g. start 10:00 and stop 09:30 give a stop of 10:01.
            if (stopTime.getTimeInMillis() - startTime.getTimeInMillis() <= 0) {//At least 1 minute
                stopTime.setTimeInMillis(startTime.getTimeInMillis() + 60000L);
            }
        } else {
            //endTime
            stopTime.set(Calendar.YEAR, arr[0]);
            stopTime.set(Calendar.MONTH, arr[1]);
            stopTime.set(Calendar.DAY_OF_MONTH, arr[2]);
            stopTime.set(Calendar.HOUR_OF_DAY, arr[3]);
            stopTime.set(Calendar.MINUTE, arr[4]);
            stopTime.set(Calendar.SECOND, 0);
            // Mirror of the start branch: the stop time wins, and the start is pulled to within
            // three days of it and at least one minute before it.
            if (stopTime.getTimeInMillis() - startTime.getTimeInMillis() > 259200000L) {//This time cannot be more than 3 days
                startTime = DateUtil.minusDays(stopTime, 3);
            }

            if (stopTime.getTimeInMillis() - startTime.getTimeInMillis() <= 0) {//At least 1 minute
                startTime.setTimeInMillis(stopTime.getTimeInMillis() - 60000L);
            }
        }
        refreshTexts();
    }

    private void refreshTexts() {
        updateStartText();
        updateStopText();
    }

    public void syncWheels(boolean onStartTime) {
        // Showing the wheels is part of syncing, so selecting a tab also reopens a hidden wheel
        // panel.
        wheelLayout.setVisibility(View.VISIBLE);

        this.onStartTime = onStartTime;
        Calendar currentTime;

        if (this.onStartTime) {
            currentTime = startTime;
        } else {
            currentTime = stopTime;
        }
        // Initial value of wheel
        year = currentTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, exactly like the month wheel's index; DAY_OF_MONTH starts
        // at 1, hence day - 1 below.
        month = currentTime.get(Calendar.MONTH);
        day = currentTime.get(Calendar.DAY_OF_MONTH);

        hour = currentTime.get(Calendar.HOUR_OF_DAY);
        minute = currentTime.get(Calendar.MINUTE);

        // Scans the 100 entries built by initWheelData; a year outside that range leaves the year
        // wheel where it was.
        for (int i = 0; i < 100; i++) {
            if (yearList.get(i) == year) {
                yearWheel.setCurrentItem(i);
                break;
            }
        }
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        hourWheel.setCurrentItem(hour);
        minuteWheel.setCurrentItem(minute);
    }

    @Override
    protected void setupViews() {
        // Every view field is assigned here; bindListeners and loadData use them, so this must run
        // before those methods.
        wheelLayout = (LinearLayout) getView().findViewById(R.id.playback_pickdate_wheel_layout);
        startTimeTxt = (TextView) getView().findViewById(R.id.startTimeTxt);
        stopTimeTxt = (TextView) getView().findViewById(R.id.endTimeTxt);
        yearWheel = (WheelView) getView().findViewById(R.id.year_picker_view);
        monthWheel = (WheelView) getView().findViewById(R.id.month_picker_view);
        dayWheel = (WheelView) getView().findViewById(R.id.day_picker_view);
        hourWheel = (WheelView) getView().findViewById(R.id.hour_picker_view);
        minuteWheel = (WheelView) getView().findViewById(R.id.minute_picker_view);
    }

    @Override
    protected void bindListeners() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        updateStartText();
        updateStopText();
        // Fills the wheel adapters and yearList, which syncWheels and both listeners index into.
        initWheelData();
    }

    @Override
    protected void loadData() {
        startTimeTxt.setOnClickListener(this);
        stopTimeTxt.setOnClickListener(this);
        bindWheelListeners();
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public Calendar getStopTime() {
        return stopTime;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // start time
            case R.id.startTimeTxt:
                // A second tap on the label already being edited, while the wheels are shown,
                // hides the wheels and clears both selections; onStartTime keeps its value.
                if (onStartTime && wheelLayout.getVisibility() == View.VISIBLE) {
                    wheelLayout.setVisibility(View.INVISIBLE);
                    startTimeTxt.setSelected(false);
                    stopTimeTxt.setSelected(false);
                } else {
                    onStartTime = true;
                    updateTabSelection(onStartTime);
                }
                break;
            // end time
            case R.id.endTimeTxt:
                if (!onStartTime && wheelLayout.getVisibility() == View.VISIBLE) {
                    wheelLayout.setVisibility(View.INVISIBLE);
                    startTimeTxt.setSelected(false);
                    stopTimeTxt.setSelected(false);
                } else {
                    onStartTime = false;
                    updateTabSelection(onStartTime);
                }
                break;
            default:
                break;
        }
    }
}
