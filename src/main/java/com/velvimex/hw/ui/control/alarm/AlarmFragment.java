/*
 * Shows a pull-to-refresh list of alarms and a filter panel with a time range and an "important"
 * check box. The presenter asks for pages of alarms, and onAlarmsLoaded fills the adapter, ends
 * the pull gesture, saves the range it queried and restyles the filter label. The start and end
 * calendars are edited through two sets of five wheels: syncPickersToCalendar copies a calendar
 * into the wheels and the picked* scratch fields, and applyPickedTime writes those fields back
 * into whichever side startSelected names. The listener classes in this package get this fragment
 * and work on its package-private fields. initData needs the views bound by initViews and must
 * build the wheel adapters before any calendar is synced.
 */
package com.velvimex.hw.ui.control.alarm;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvimex.hw.base.constant.PAGE_SERIAL;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.util.AlarmTypeUtil;
import com.velvimex.hw.base.util.DateUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.ui.component.PushAlarmDialog;
import com.velvimex.hw.ui.component.RefreshableListView;
import com.velvimex.hw.ui.component.wheel.WheelAdapter;
import com.velvimex.hw.ui.component.wheel.WheelView;
import com.velvimex.hw.ui.control.base.BaseFragment;
import com.velvimex.hw.ui.control.callback.PageListener;
import com.velvimex.hw.ui.control.liveview.LiveViewActivity;
import com.velvimex.hw.ui.control.playback.PlaybackActivity;
import com.velvimex.hw.ui.model.IUIAlarm;
import com.velvimex.hw.ui.model.IUICamera;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AlarmFragment extends BaseFragment {

	private LinearLayout errorMsgLayout;
	private TextView errorMsgText;
	private RefreshableListView alarmListView;
	private RelativeLayout filterButton;
	private ImageView filterArrow;
	private TextView filterText;
	LinearLayout filterLayout;
	private TextView filterOkButton;
	private TextView filterResetButton;
	LinearLayout startTimePickerLayout;
	LinearLayout endTimePickerLayout;
	TextView startTimeText;
	TextView endTimeText;
	PushAlarmDialog alarmDialog;
	private RelativeLayout startTimeLayout;
	private RelativeLayout endTimeLayout;
	private RelativeLayout filterBlankArea;
	LinearLayout timeFilterLayout;
	private TextView titleText;
	private RelativeLayout titleBar;
	WheelView startYearPicker;
	WheelView startMonthPicker;
	WheelView startDayPicker;
	WheelView startHourPicker;
	WheelView startMinutePicker;
	WheelView endYearPicker;
	WheelView endMonthPicker;
	WheelView endDayPicker;
	WheelView endHourPicker;
	WheelView endMinutePicker;
	private AlarmListAdapter alarmAdapter;
	CheckBox importantCheckBox;
	CheckBox timeCheckBox;

	/**
	 * Chooses which pull gesture onAlarmsLoaded ends: onLoadComplete when true, onRefreshComplete
	 * when false; initData clears it before the first request.
	 */
	boolean isLoadingMore = false;
	boolean pendingRefresh = false;
	boolean pendingUpdate = false;
	Dialog loadingDialog;
	List<Integer> yearList;
	/**
	 * Passed to the presenter as the important filter; onAlarmsLoaded sets it to 1 when the
	 * important box is checked and to -1 otherwise, and onPause puts it back to -1.
	 */
	int importantState = -1;
	/**
	 * Length of the default window: resetTimeRange puts the start this many days before an end of
	 * now.
	 */
	private static int defaultRangeDays = 7;
	Calendar startCalendar;
	Calendar endCalendar;
	/**
	 * Tells applyPickedTime which calendar the wheels edit; set by selectStartTime and
	 * showTimePicker.
	 */
	boolean startSelected = false;
	/**
	 * Snapshot of the last queried range and check states, written by saveTimeRange and read back
	 * by restoreTimeRange.
	 */
	private Calendar savedStartCalendar = Calendar.getInstance();
	private Calendar savedEndCalendar = Calendar.getInstance();
	private boolean savedImportantChecked;
	private boolean savedTimeChecked;
	/**
	 * saveTimeRange copies this field, not the important check box itself, into
	 * savedImportantChecked.
	 */
	boolean importantCheckedState = false;

	/**
	 * When true, queryAlarms uses the picked range and the filter button is drawn red;
	 * updateFilterLabel derives it from the check boxes and resetFilterChecks clears it.
	 */
	boolean filterActive = false;
	PageListener alarmPresenter;

	/**
	 * Shared click listener for the views of the alarm page
	 */
	private View.OnClickListener clickListener = new AlarmViewClickListener(this);

	@Override
	public void doExit() {
	}

	/**
	 * Turns a zero-based wheel index into a one-based value, for example day-wheel index 0 into
	 * day 1.
	 */
	int toOneBased(int wheelIndex) {
		return wheelIndex + 1;
	}

	public static AlarmFragment newInstance() {
		AlarmFragment instance = new AlarmFragment();
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);

		return v;
	}

	@Override
	public void onDestroyView() {
		if (loadingDialog != null)
			loadingDialog.dismiss();
		super.onDestroyView();
	}

	/**
	 * Scratch copy of the time shown on the wheels: month is zero-based as in Calendar.MONTH, day
	 * is one-based. syncPickersToCalendar fills these and applyPickedTime reads them.
	 */
	int pickedYear = 0;
	int pickedMonth = 0;
	int pickedDay = 0;
	int pickedHour = 0;
	int pickedMinute = 0;
	/**
	 * Set once in initWheelAdapters from the current year only.
	 */
	boolean isLeapYear;

	/**
	 * format the time shown in the time text views, seconds are always "00"
	 */
	private static String formatDateTime(final Calendar calendar) {
		// Builds "year-MM-DD  HH:mm:00" with two spaces between date and time. One is added to
		// Calendar.MONTH because it counts from zero, so month index 2 and day 5 at 9:07 give
		// "-03-05  09:07:00".
		String ret = "";
		StringBuilder sb = new StringBuilder();
		sb.append(calendar.get(Calendar.YEAR)).append("-");
		sb.append(padTwoDigits(calendar.get(Calendar.MONTH) + 1)).append("-");
		sb.append(padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH))).append("  ");
		sb.append(padTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))).append(":");
		sb.append(padTwoDigits(calendar.get(Calendar.MINUTE))).append(":");
		sb.append(padTwoDigits(0));
		ret = sb.toString();
		return ret;
	}

	/**
	 * Pads values below ten with one leading zero: 7 gives "07", 12 stays "12".
	 */
	private static String padTwoDigits(int source) {
		String target;
		if (source >= 10)
			target = String.valueOf(source);
		else
			target = "0" + String.valueOf(source);
		return target;
	}

	private static final String TAG = "AlarmFragment";

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.alarm_fragment;
	}

	@Override
	protected void initViews() {
		// Each lookup casts to a fixed view type, so the ids in alarm_fragment must keep those
		// types or a ClassCastException is thrown here.
		alarmListView = (RefreshableListView) getRootView().findViewById(R.id.alarm_listView);
		errorMsgLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_errorMsg_layout);
		errorMsgText = (TextView) getRootView().findViewById(R.id.alarm_errorMsg_textView);
		
		filterButton = (RelativeLayout) getRootView().findViewById(R.id.alarm_filter_button);
		filterArrow = (ImageView) getRootView().findViewById(R.id.alarm_filter_arrow);
		filterText = (TextView) getRootView().findViewById(R.id.alarm_filter_textView);
		filterLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_filter_layout);
		filterOkButton = (TextView) getRootView().findViewById(R.id.alarm_filter_ok_button);
		filterResetButton = (TextView) getRootView().findViewById(R.id.alarm_filter_reset_button);
		startTimeText = (TextView) getRootView().findViewById(R.id.alarm_start_time);
		endTimeText = (TextView) getRootView().findViewById(R.id.alarm_end_time);
		startTimeLayout = (RelativeLayout) getRootView().findViewById(R.id.alarm_start_time_layout);
		endTimeLayout = (RelativeLayout) getRootView().findViewById(R.id.alarm_end_time_layout);
		startTimePickerLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_starttime_picker_layout);
		endTimePickerLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_endtime_picker_layout);
		titleBar = (RelativeLayout) getRootView().findViewById(R.id.alarmTitleBar);
		// The title text is looked up inside the title bar view, not the whole root.
		titleText = (TextView) titleBar.findViewById(R.id.titleBarTextView);
		filterBlankArea = (RelativeLayout) getRootView().findViewById(R.id.alarm_filter_blank_area);
		timeFilterLayout = (LinearLayout) getRootView().findViewById(R.id.alarm_time_filter_layout);
		timeCheckBox = (CheckBox) getRootView().findViewById(R.id.alarm_filter_time_checkbox);
		importantCheckBox = (CheckBox) getRootView().findViewById(R.id.alarm_filter_important_checkbox);
		startYearPicker = (WheelView) getRootView().findViewById(R.id.alarm_starttime_year_picker_view);
		startMonthPicker = (WheelView) getRootView().findViewById(R.id.alarm_starttime_month_picker_view);
		startDayPicker = (WheelView) getRootView().findViewById(R.id.alarm_starttime_day_picker_view);
		startHourPicker = (WheelView) getRootView().findViewById(R.id.alarm_starttime_hour_picker_view);
		startMinutePicker = (WheelView) getRootView().findViewById(R.id.alarm_starttime_minute_picker_view);
		endYearPicker = (WheelView) getRootView().findViewById(R.id.alarm_endtime_year_picker_view);
		endMonthPicker = (WheelView) getRootView().findViewById(R.id.alarm_endtime_month_picker_view);
		endDayPicker = (WheelView) getRootView().findViewById(R.id.alarm_endtime_day_picker_view);
		endHourPicker = (WheelView) getRootView().findViewById(R.id.alarm_endtime_hour_picker_view);
		endMinutePicker = (WheelView) getRootView().findViewById(R.id.alarm_endtime_minute_picker_view);
	}

	@Override
	protected void initData() {
		// The presenter must exist before the first page request below.
		alarmPresenter = new AlarmListPresenter(this);

		titleText.setText(R.string.kAlarm);

		// Order matters: the year list built here is read by syncPickersToCalendar inside
		// resetTimeRange, and saveTimeRange needs the calendars resetTimeRange creates, or it
		// throws a NullPointerException.
		initWheelAdapters();
		resetTimeRange();
		resetFilterChecks();
		saveTimeRange();

		loadingDialog = createLoadingDialog();
		showLoading(true);
		isLoadingMore = false;

		// First page: start 0 sets no lower bound and the end is the now just set by
		// resetTimeRange, with importantState still -1.
		alarmPresenter.onPageChangedWithSerial(0, endCalendar.getTimeInMillis(), importantState,
				PAGE_SERIAL.PAGE_FIRST);
		// The adapter starts with no data; results reach it later through setAlarms or addAlarms.
		alarmAdapter = new AlarmListAdapter(getActivity(), null, clickListener);
		alarmListView.setAdapter(alarmAdapter);
		alarmAdapter.notifyDataSetChanged();
	}

	/**
	 * Dismisses the loading dialog; while the important box is checked the alarm is taken out of
	 * the list, otherwise the rows are only redrawn.
	 */
	public void updateAlarmItem(IUIAlarm alarm) {
		loadingDialog.dismiss();
		if (importantCheckBox.isChecked()) {
			alarmAdapter.removeAlarm(alarm);
		} else {
			alarmAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The list is cast to ArrayList, so a caller passing another List type gets a
	 * ClassCastException.
	 */
	public void setAlarmList(List<IUIAlarm> list) {
		alarmAdapter.addAlarms((ArrayList<IUIAlarm>) list);
	}

	/**
	 * Replaces the whole list with a copy of result, shows the no-alarm message for an empty
	 * result, and ends whichever pull gesture isLoadingMore names. hasRemain turns load-more on or
	 * off.
	 */
	public void onAlarmsLoaded(List<IUIAlarm> result, boolean hasRemain) {
		if (result.size() == 0) {
			// getResources needs the fragment attached, so a result that arrives after detach
			// shows no message.
			if (isAdded()) {
				showErrorMessage(getResources().getString(R.string.kNoAlarm));
			}
		} else {
			hideErrorMessage();
		}
		alarmAdapter.setAlarms(new ArrayList<IUIAlarm>(result));
		
		if (isLoadingMore) {
			alarmListView.onLoadComplete();
		} else {
			alarmListView.onRefreshComplete();
		}
		alarmListView.setCanLoadMore(hasRemain);
		
		// Snapshots the range just queried so restoreTimeRange can undo later picker edits.
		saveTimeRange();

		if (isAdded()) {
			// This recomputes filterActive from the check boxes; the reset below reads it, so the
			// order of these two steps matters.
			updateFilterLabel(true);
		}
		// Without an active filter the wheels and texts fall back to the last seven days ending
		// now.
		if(!filterActive){
			resetTimeRange();
		}
		if (importantCheckBox.isChecked()) {
			importantState = 1;
		}else{
			importantState = -1;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public void hideLoading() {
		showLoading(false);
	}

	/**
	 * Ends both gestures, since the caller does not say which one was running.
	 */
	public void finishRefresh() {
		alarmListView.onLoadComplete();
		alarmListView.onRefreshComplete();
	}

	/**
	 * An active filter sends the picked range; otherwise the range is from 0 to now and the wheels
	 * are ignored.
	 */
	public void queryAlarms() {
		if (filterActive) {
			alarmPresenter.onPageChanged(startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis(),
					importantState);
		} else {

			alarmPresenter.onPageChanged(0, Calendar.getInstance().getTimeInMillis(), importantState);
		}
	}

	@Override
	protected void initListeners() {
		// One shared listener serves all of these views, so it must tell them apart by the clicked
		// view.
		filterButton.setOnClickListener(clickListener);
		filterOkButton.setOnClickListener(clickListener);
		filterResetButton.setOnClickListener(clickListener);
		startTimeLayout.setOnClickListener(clickListener);
		endTimeLayout.setOnClickListener(clickListener);
		filterBlankArea.setOnClickListener(clickListener);
		filterLayout.setOnClickListener(clickListener);
		bindStartWheelListeners();
		bindEndWheelListeners();
		timeCheckBox.setOnCheckedChangeListener(new FilterCheckChangeListener(this));
		importantCheckBox.setOnCheckedChangeListener(new SecondFilterCheckListener(this));
		alarmListView.setOnPullListener(new PageLoadHandler(this));
	}

	/**
	 * The filter is not kept across a pause: the boxes are cleared, the range goes back to the
	 * last seven days and importantState to -1. The saved snapshot is left as it was.
	 */
	@Override
	public void onPause() {
		Log.e(TAG, "--------------------------------------------Pause---------------------------------");
		resetFilterChecks();
		resetTimeRange();
		importantState = -1;
		super.onPause();
	}

	/**
	 * With hasResults true, filterActive is set from the check boxes, active if either is checked;
	 * with false it keeps its value and only the style follows it.
	 */
	private void updateFilterLabel(boolean hasResults) {
		if (!hasResults) {
			if (filterActive) {
				titleText.setText(R.string.kAlarmFilterResult);
				filterText.setTextColor(getResources().getColor(R.color.tab_selected_red_ee3035));
				filterArrow.setImageResource(R.mipmap.ic_pulldown_filter);
				filterActive = true;
			} else {
				filterText.setTextColor(getResources().getColor(R.color.black_000000));
				filterArrow.setImageResource(R.mipmap.ic_pulldown_nor);
				titleText.setText(R.string.kAlarm);
				filterActive = false;
			}
		} else {
			if (!timeCheckBox.isChecked() && !importantCheckBox.isChecked()) { // when nothing checked
				filterText.setTextColor(getResources().getColor(R.color.black_000000));
				filterArrow.setImageResource(R.mipmap.ic_pulldown_nor);
				titleText.setText(R.string.kAlarm);
				filterActive = false;
			} else {
				titleText.setText(R.string.kAlarmFilterResult);
				filterText.setTextColor(getResources().getColor(R.color.tab_selected_red_ee3035));
				filterArrow.setImageResource(R.mipmap.ic_pulldown_filter);
				filterActive = true;
			}
		}
	}

	/**
	 * Show and hide loading dialog
	 * 
	 * @param isShow
	 *            show the dialog when true, hide it when false
	 */
	final void showLoading(final boolean isShow) {
		// The dialog is made on demand if none exists, and isShowing guards make repeated show or
		// hide calls do nothing.
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog();
		}
		if (isShow) {
			if (!loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		} else {
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}
	}

	private void showErrorMessage(String msg) {
		// The list's load layout is shown with the message and hidden again by hideErrorMessage.
		errorMsgLayout.setVisibility(View.VISIBLE);
		alarmListView.setLoadLayoutVisible(true);
		errorMsgText.setText(msg);
	}

	private void hideErrorMessage() {
		errorMsgLayout.setVisibility(View.GONE);
		errorMsgText.setText("");
		alarmListView.setLoadLayoutVisible(false);
	}

	/**
	 * reset the selection state of start time and end time
	 */
	final void resetSelection() {
		startTimeText.setSelected(false);
        endTimeText.setSelected(false);
		startTimePickerLayout.setVisibility(View.GONE);
		endTimePickerLayout.setVisibility(View.GONE);
	}

	/**
	 * Update start time text view
	 */
	private void updateStartTimeText() {
		String starttime = formatDateTime(startCalendar);
		startTimeText.setText(starttime);
	}

	/**
	 * Update end time text view
	 */
	private void updateEndTimeText() {
		String endtime = formatDateTime(endCalendar);
		endTimeText.setText(endtime);
	}

	/**
	 * The camera list goes through the IntentManager singleton under "alarm_data_list", not the
	 * bundle; the bundle carries the previous-page marker, the alarm time and the current time.
	 * Nothing happens when data is null.
	 */
	void openPlayback(List<IUICamera> data, long alarmDate) {
		if (data != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("key_previous", PreviousActivity.ALARM);
			bundle.putLong("alarm_create_time", alarmDate);
			bundle.putLong("alarm_record_time", System.currentTimeMillis());
			IntentManager.getInstance().put("alarm_data_list", data);
			SystemUtil.startActivityWithExtras(getActivity(), PlaybackActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.login_anim_in_from_right,
					R.anim.login_anim_out_to_left);
		}
	}

	/**
	 * Only the shared camera list is passed; the extras bundle is null.
	 */
	void openLiveView(List<IUICamera> data) {
		if (data != null) {
			IntentManager.getInstance().put("alarm_data_list", data);

			Bundle bundle = null;
			SystemUtil.startActivityWithExtras(getActivity(), LiveViewActivity.class, bundle);
			getActivity().overridePendingTransition(R.anim.login_anim_in_from_right,
					R.anim.login_anim_out_to_left);
		}
	}

	/**
	 * Makes a new end of now and a start seven days earlier, then refreshes both texts and both
	 * wheel sets. The picked* fields end up holding the end time because the end side is synced
	 * last.
	 */
	final void resetTimeRange() {
		endCalendar = Calendar.getInstance();
		startCalendar = DateUtil.minusDays(endCalendar, defaultRangeDays);

		updateEndTimeText();
		updateStartTimeText();
		syncPickersToCalendar(true);
		syncPickersToCalendar(false);
	}

	/**
	 * Mark the start or end time view as selected and show the corresponding picker
	 * 
	 * @param isStart
	 *            whether select start time.
	 */
	void selectStartTime(boolean isStart) {
		startSelected = isStart;
		if (isStart) {
			startTimeText.setSelected(true);
			endTimeText.setSelected(false);
		} else {

			startTimeText.setSelected(false);
			endTimeText.setSelected(true);
		}
		showTimePicker(startSelected);
	}

	/**
	 * show time pickers
	 * @param isStart
	 * 	start time when true, end time when false
	 */
	private void showTimePicker(boolean isStart) {
		if (isStart) {
			startTimePickerLayout.setVisibility(View.VISIBLE);
			endTimePickerLayout.setVisibility(View.GONE);
		} else {
			endTimePickerLayout.setVisibility(View.VISIBLE);
			startTimePickerLayout.setVisibility(View.GONE);
		}
		syncPickersToCalendar(isStart);
		startSelected = isStart;
	}

	/**
	 * Builds years from current minus 49 through current plus 50: index starts at Y-49, year is
	 * Y+50, and the loop runs while index is below Y+51, giving 100 entries with the current year
	 * at position 49.
	 */
	private void initWheelAdapters() {
		int curYear = Calendar.getInstance().get(Calendar.YEAR);
		isLeapYear = DateUtil.isLeapYear(curYear);
		int index = curYear - 49, year = index + 99;
		yearList = new ArrayList<Integer>();
		for (; index < year + 1; index++) {
			yearList.add(index);
		}

		startYearPicker.setAdapter(new WheelAdapter(yearList));
		endYearPicker.setAdapter(new WheelAdapter(yearList));

		// Month labels run 1 to 12, but wheel index 0 to 11 matches Calendar.MONTH directly.
		startMonthPicker.setAdapter(new WheelAdapter(1, 12, "%02d"));
		endMonthPicker.setAdapter(new WheelAdapter(1, 12, "%02d"));

		startMonthPicker.setCyclic(true);
		endMonthPicker.setCyclic(true);

		// The day wheel always offers 31 days, whatever the month.
		startDayPicker.setAdapter(new WheelAdapter(1, 31, "%02d"));
		endDayPicker.setAdapter(new WheelAdapter(1, 31, "%02d"));
		startDayPicker.setCyclic(true);
		endDayPicker.setCyclic(true);

		// Hour and minute wheels start at 0, so wheel index equals the value.
		startHourPicker.setAdapter(new WheelAdapter(0, 23, "%02d"));
		endHourPicker.setAdapter(new WheelAdapter(0, 23, "%02d"));
		startHourPicker.setCyclic(true);
		endHourPicker.setCyclic(true);

		startMinutePicker.setAdapter(new WheelAdapter(0, 59, "%02d"));
		endMinutePicker.setAdapter(new WheelAdapter(0, 59, "%02d"));
		startMinutePicker.setCyclic(true);
		endMinutePicker.setCyclic(true);
	}

	/**
	 * sync time pickers with the currently selected calendar
	 * 
	 * @param isStart
	 *            update the start time pickers if true, the end time pickers when false
	 */
	private void syncPickersToCalendar(boolean isStart) {
		Calendar c;
		if (isStart)
			c = startCalendar;
		else
			c = endCalendar;
		pickedYear = c.get(Calendar.YEAR);
		pickedMonth = c.get(Calendar.MONTH);
		pickedDay = c.get(Calendar.DAY_OF_MONTH);
		pickedHour = c.get(Calendar.HOUR_OF_DAY);
		pickedMinute = c.get(Calendar.MINUTE);

		// Scans all 100 years; a year outside the list leaves the year wheel where it was.
		for (int i = 0; i < 100; i++) {
			if (yearList.get(i) == pickedYear) {
				if (isStart)
					startYearPicker.setCurrentItem(i);
				else
					endYearPicker.setCurrentItem(i);
				break;
			}
		}

		if (isStart) {
			startMonthPicker.setCurrentItem(pickedMonth);
			startDayPicker.setCurrentItem(pickedDay - 1);
			startHourPicker.setCurrentItem(pickedHour);
			startMinutePicker.setCurrentItem(pickedMinute);
		} else {
			endMonthPicker.setCurrentItem(pickedMonth);
			endDayPicker.setCurrentItem(pickedDay - 1);
			endHourPicker.setCurrentItem(pickedHour);
			endMinutePicker.setCurrentItem(pickedMinute);
		}
	}

	/**
	 * One scroll listener and one change listener instance are shared by all five start wheels.
	 */
	private void bindStartWheelListeners() {
		StartTimeWheelScrollListener scrollListener = new StartTimeWheelScrollListener(this);
		startYearPicker.addScrollingListener(scrollListener);
		startMonthPicker.addScrollingListener(scrollListener);
		startDayPicker.addScrollingListener(scrollListener);
		startHourPicker.addScrollingListener(scrollListener);
		startMinutePicker.addScrollingListener(scrollListener);
		StartTimeWheelChangedListener changedListener = new StartTimeWheelChangedListener(this);
		startYearPicker.addChangingListener(changedListener);
		startMonthPicker.addChangingListener(changedListener);
		startDayPicker.addChangingListener(changedListener);
		startHourPicker.addChangingListener(changedListener);
		startMinutePicker.addChangingListener(changedListener);
	}

	/**
	 * Same wiring as the start wheels, with end-side listener instances.
	 */
	private void bindEndWheelListeners() {
		EndTimeWheelScrollListener scrollListener = new EndTimeWheelScrollListener(this);
		endYearPicker.addScrollingListener(scrollListener);
		endMonthPicker.addScrollingListener(scrollListener);
		endDayPicker.addScrollingListener(scrollListener);
		endHourPicker.addScrollingListener(scrollListener);
		endMinutePicker.addScrollingListener(scrollListener);
		EndTimeWheelChangedListener changedListener = new EndTimeWheelChangedListener(this);
		endYearPicker.addChangingListener(changedListener);
		endMonthPicker.addChangingListener(changedListener);
		endDayPicker.addChangingListener(changedListener);
		endHourPicker.addChangingListener(changedListener);
		endMinutePicker.addChangingListener(changedListener);
	}

	/**
	 * Writes the picked values into the selected calendar with seconds set to zero. Calendar is
	 * lenient by default, so day 31 in a 30-day month rolls over into the first of the next month.
	 */
	final void applyPickedTime() {
		int[] p = { pickedYear, pickedMonth, pickedDay, pickedHour, pickedMinute };
		if (startSelected) {
			startCalendar.set(Calendar.YEAR, p[0]);
			startCalendar.set(Calendar.MONTH, p[1]);
			startCalendar.set(Calendar.DAY_OF_MONTH, p[2]);
			startCalendar.set(Calendar.HOUR_OF_DAY, p[3]);
			startCalendar.set(Calendar.MINUTE, p[4]);
			startCalendar.set(Calendar.SECOND, 0);
			// keep the end at least one minute after the start
			if(endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis() <= 60000){
				endCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + 60000);
			}
		} else {
			endCalendar.set(Calendar.YEAR, p[0]);
			endCalendar.set(Calendar.MONTH, p[1]);
			endCalendar.set(Calendar.DAY_OF_MONTH, p[2]);
			endCalendar.set(Calendar.HOUR_OF_DAY, p[3]);
			endCalendar.set(Calendar.MINUTE, p[4]);
			endCalendar.set(Calendar.SECOND, 0);
			// When the end is picked, it is the start that moves, to one minute before the end.
			if(endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis() <= 60000){
				startCalendar.setTimeInMillis(endCalendar.getTimeInMillis() - 60000);
			}
		}
		updateTimeTexts();
	}

	private void updateTimeTexts() {
		updateStartTimeText();
		updateEndTimeText();
	}

	/**
	 * Reset all check boxes
	 */
	private void resetFilterChecks() {
		timeCheckBox.setChecked(false);
		importantCheckBox.setChecked(false);
		filterActive = false;
	}

	/*
	 * Restore the saved time range and check box states
	 */
	final void restoreTimeRange() {

		startCalendar.set(Calendar.YEAR, savedStartCalendar.get(Calendar.YEAR));
		startCalendar.set(Calendar.MONTH, savedStartCalendar.get(Calendar.MONTH));
		startCalendar.set(Calendar.DAY_OF_MONTH, savedStartCalendar.get(Calendar.DAY_OF_MONTH));
		startCalendar.set(Calendar.HOUR_OF_DAY, savedStartCalendar.get(Calendar.HOUR_OF_DAY));
		startCalendar.set(Calendar.MINUTE, savedStartCalendar.get(Calendar.MINUTE));
		startCalendar.set(Calendar.SECOND, savedStartCalendar.get(Calendar.SECOND));

		endCalendar.set(Calendar.YEAR, savedEndCalendar.get(Calendar.YEAR));
		endCalendar.set(Calendar.MONTH, savedEndCalendar.get(Calendar.MONTH));
		endCalendar.set(Calendar.DAY_OF_MONTH, savedEndCalendar.get(Calendar.DAY_OF_MONTH));
		endCalendar.set(Calendar.HOUR_OF_DAY, savedEndCalendar.get(Calendar.HOUR_OF_DAY));
		endCalendar.set(Calendar.MINUTE, savedEndCalendar.get(Calendar.MINUTE));
		endCalendar.set(Calendar.SECOND, savedEndCalendar.get(Calendar.SECOND));

		timeCheckBox.setChecked(savedTimeChecked);

		importantCheckBox.setChecked(savedImportantChecked);

		updateStartTimeText();
		updateEndTimeText();
		syncPickersToCalendar(true);
		syncPickersToCalendar(false);
	}

	/**
	 * Copies the current range field by field into the saved calendars; the time flag comes from
	 * its check box and the important flag from importantCheckedState.
	 */
	private void saveTimeRange() {
		savedStartCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR));
		savedStartCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH));
		savedStartCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH));
		savedStartCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY));
		savedStartCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE));
		savedStartCalendar.set(Calendar.SECOND, startCalendar.get(Calendar.SECOND));
		savedEndCalendar.set(Calendar.YEAR, endCalendar.get(Calendar.YEAR));
		savedEndCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH));
		savedEndCalendar.set(Calendar.DAY_OF_MONTH, endCalendar.get(Calendar.DAY_OF_MONTH));
		savedEndCalendar.set(Calendar.HOUR_OF_DAY, endCalendar.get(Calendar.HOUR_OF_DAY));
		savedEndCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE));
		savedEndCalendar.set(Calendar.SECOND, endCalendar.get(Calendar.SECOND));
		savedImportantChecked = importantCheckedState;
		savedTimeChecked = timeCheckBox.isChecked();
	}

	/**
	 * A translucent dialog without a title bar; it cannot be cancelled, so the back key does not
	 * close it, and it needs the fragment attached to an activity.
	 */
	private Dialog createLoadingDialog() {
		Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.loading_dialog);
		dialog.setCancelable(false);
		TextView textview = (TextView) dialog.findViewById(R.id.textTip);
		textview.setText(R.string.kLoading);
		return dialog;
	}

	/**
	 * Update the appearance of filter button
	 */
	final void updateFilterStyle() {

		// An open panel draws the button red with the pressed arrow; a closed one draws it by
		// filterActive. Any other visibility leaves the style unchanged.
		if (filterLayout.getVisibility() == View.VISIBLE) {
			filterText.setTextColor(getResources().getColor(R.color.tab_selected_red_ee3035));
			filterArrow.setImageResource(R.mipmap.ic_pulldown_pre);
		} else if (filterLayout.getVisibility() == View.GONE) {
			if (!filterActive) {
				filterText.setTextColor(getResources().getColor(R.color.black_000000));
				filterArrow.setImageResource(R.mipmap.ic_pulldown_nor);
			} else {
				filterText.setTextColor(getResources().getColor(R.color.tab_selected_red_ee3035));
				filterArrow.setImageResource(R.mipmap.ic_pulldown_filter);
			}
		}
	}

	/**
	 * Dismisses any earlier dialog so only one shows; the live and playback buttons are wired only
	 * when the alarm has at least one camera.
	 */
	void showAlarmDialog(final IUIAlarm alarm) {
		if (alarmDialog != null) {
			alarmDialog.dismiss();
			alarmDialog = null;
		}
		boolean showButton;
		if ((alarm.getCameraList() != null) && (alarm.getCameraList().size() > 0)) {
			showButton = true;
		} else {
			showButton = false;
		}
		alarmDialog = new PushAlarmDialog(getActivity(), showButton, null);
		alarmDialog.setAlarmType(AlarmTypeUtil.getAlarmTypeName(alarm.getAlarmEventType()));
		// The alarm's create-date string is parsed into a calendar and formatted again for
		// display.
		String showTime = DateUtil.formatTimestamp(SystemUtil.parseTime(alarm.getAlarmCreateDate())
				.getTimeInMillis());
		alarmDialog.setTime(showTime);
		String detail = alarm.getSourceName();

		alarmDialog.setDetail(detail);
		if ((alarm.getCameraList() != null) && (alarm.getCameraList().size() > 0)) {
			alarmDialog.setLiveClickListener(new CameraConfirmListener(this, alarm));
			alarmDialog.setPlaybackClickListener(new AlarmPlaybackListener(this, alarm));

		}
		alarmDialog.setCancelClickListener(new DismissClickListener(this));
		alarmDialog.show();
		// getWidth and getHeight are deprecated display calls, hence the warning suppression.
		@SuppressWarnings("deprecation")
		Display d = getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = alarmDialog.getWindow().getAttributes();
		// The width is set after show() to 80% of the shorter screen side: a 1080 by 1920 screen
		// gives 864 pixels.
		p.width = (int) (Math.min(d.getWidth(), d.getHeight()) * 0.8);
		alarmDialog.getWindow().setAttributes(p);
	}
	
}
