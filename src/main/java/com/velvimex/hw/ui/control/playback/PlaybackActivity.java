/*
 * Hosts the playback screen and leaves window and player work to a PlaybackViewController. A fresh
 * start loads a camera or alarm list from the launch extras and IntentManager, while recreation
 * restores saved window states. The camera list (request 111) and the playback settings (request
 * 222) open for results after playback is paused. When screen metrics enable refresh, a
 * PlaybackTimerTask runs while the screen is resumed, and each touch resets its idle timer.
 */
package com.velvimex.hw.ui.control.playback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.MonitorType;
import com.velvimex.hw.base.constant.PreviousActivity;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.intent.IntentManager;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.control.base.BasePlayActivity;
import com.velvimex.hw.ui.control.monitor.CameraListActivity;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIStorageLocation;
import com.stareyes.hw.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Executors;

public class PlaybackActivity extends BasePlayActivity {
	PlaybackViewController windowController;
	/**
	 * At most one task exists; startRefresh sets it and stopRefresh clears it.
	 */
	private PlaybackTimerTask refreshTask;
	private PreviousActivity previousActivity;
	/**
	 * False after another screen opens for a result and true again in onResume; onStop pauses
	 * playback only while it is true.
	 */
	private boolean isActive = true;
	private boolean touchLocked = false;
	/**
	 * Second argument of setPlaybackState in onResume and onStop. It is cleared when another
	 * screen opens and set back to true by the next onStop that runs while active.
	 */
	private boolean keepWindowState = true;

	/**
	 * The picked camera is read from IntentManager, not from data.
	 */
	private void handleCameraSelectResult(Intent data) {
		IUICamera camera = (IUICamera)IntentManager.getInstance().get("camera_select_result");
		windowController.addCameraWindow(camera);
	}

	private void handleTimeRangeResult(Intent data) {
		Calendar start = (Calendar)data.getSerializableExtra("start");
		Calendar end = (Calendar)data.getSerializableExtra("end");
		IUIStorageLocation mediums = (IUIStorageLocation)IntentManager.getInstance().get("current_mediums");
		windowController.setPlaybackTimeRange(start, end, mediums);
	}

	/**
	 * previousActivity falls back to VIDEO. A camera with alarm_create_time above 0 plays from
	 * that time, and a camera without it (default -1) just gets a window. With no camera, an alarm
	 * list switches previousActivity to ALARM. Without extras nothing is loaded.
	 */
	private void loadLaunchExtras() {
		Bundle extras = getIntent().getExtras();
		if(extras != null) {
			PreviousActivity previous = (PreviousActivity)extras.getSerializable("key_previous");
			if(previous != null) {
				previousActivity = previous;
			}

			if(previousActivity == null) {
				previousActivity = PreviousActivity.VIDEO;
			}

			long createTime = extras.getLong("alarm_create_time", -1);
			IUICamera camera = (IUICamera)IntentManager.getInstance().get("camera_data_info");
			if(camera != null) {
				if(createTime <= 0) {
					windowController.addCameraWindow(camera);
				} else {
					windowController.addCameraPlayback(camera, createTime, false);
					previousActivity = PreviousActivity.VIDEO;
				}
			} else {
				List alarms = (List)IntentManager.getInstance().get("alarm_data_list");
				if(alarms != null) {
					windowController.addCamerasPlayback(alarms, createTime, false);
					previousActivity = PreviousActivity.ALARM;
				}
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.playback_activity;
	}

	@Override
	protected void onScreenEvent(Intent intent) {
		// Acts only while the screen is not resumed. Screen off calls setPlaybackState(false,
		// true), and screen on is only logged.
		if(!resumed) {
			String action = intent.getAction();

			if(Intent.ACTION_SCREEN_OFF.equals(action)) {
				LogUtil.error("PlaybackActivity", "屏幕变暗------------------------------------------");
				windowController.setPlaybackState(false, true);
			}

			if(Intent.ACTION_SCREEN_ON.equals(action)) {
				LogUtil.error("PlaybackActivity", "屏幕变亮------------------------------------------");
			}
		}
	}

	@Override
	public void handleError(ErrorInfo errorInfo) {
		// Null errors are ignored; code 200 from module C also releases the player before the base
		// class handles the error.
		if(errorInfo == null) {
			return;
		}

		if(errorInfo.getErrorCode() == 200 && errorInfo.getErrorModule().equals("C")) {
			windowController.releasePlayer();
		}

		super.handleError(errorInfo);
	}

	@Override
	protected void initViews() {
	}

	@Override
	protected void initData() {
		this.windowController = new PlaybackViewController(this);
	}

	@Override
	protected void initListeners() {
		setAlarmDataListener(new CameraSelectListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each touch resets the idle timer, so the task calls onDone only after 10 s without
		// touches.
		resetRefreshTimer();
		// ACTION_MASK removes the pointer index, so any extra finger's down event is dropped while
		// touch is unlocked.
		if((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN && !touchLocked) {
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}

	/**
	 * Open camera list for selecting a camera to playback.
	 *
	 */
	public void openCameraList() {
		// isActive is cleared so onStop does not pause playback again, and keepWindowState is
		// cleared so the next onResume passes false.
		windowController.setPlaybackState(false, false);
		isActive = false;
		Bundle extras = new Bundle();
		extras.putSerializable("key_monitor_type", MonitorType.SELECT_PLAYBACK);
		SystemUtil.startActivityForResultWithExtras(this, CameraListActivity.class, extras, 111);
		keepWindowState = false;
	}

	protected void resetRefreshTimer() {
		if(refreshTask != null) {
			refreshTask.resetStartTime();
		}
	}

	/**
	 * Each new task gets its own cached thread pool, and ActivityActionListener receives its
	 * onDone calls.
	 */
	public void startRefresh() {
		if(refreshTask == null) {
			refreshTask = new PlaybackTimerTask(new ActivityActionListener(this));
			refreshTask.executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	public void stopRefresh() {
		if(refreshTask != null) {
			// cancel(false) does not interrupt the sleep, so the loop sees the cancel within about
			// 500 ms.
			refreshTask.cancel(false);
			refreshTask = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_CANCELED is filtered out, so the settings screen's result code 222 also gets
		// through.
		if(resultCode == Activity.RESULT_CANCELED) {
			return;
		}

		switch(requestCode) {
		case 111: {
			handleCameraSelectResult(data);
			break;
		}

		case 222: {
			handleTimeRangeResult(data);
			break;
		}
		}
	}

	@Override
	public void onBackPressed() {
		LogUtil.error("PlaybackActivity","---------------------------------------onBackPressed");
		windowController.setPlaybackState(false, false);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Refresh follows the current screen metrics setting. When enabled, the timer starts if it
		// is absent and restarts its wait; when disabled, it stops.
		if(CustomApplication.getInstance().getScreenMetrics().isRefreshEnabled()) {
			startRefresh();
			resetRefreshTimer();
		} else {
			stopRefresh();
		}

		windowController.onConfigurationChanged(newConfig);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        LogUtil.error("PlaybackActivity","------------------------------------------------------------onCreate");
		super.onCreate(savedInstanceState);

		// Without saved state, the launch extras pick the first windows. Otherwise the window list
		// and selected serial from onSaveInstanceState are restored, unless the list is empty.
		if(savedInstanceState == null) {
			loadLaunchExtras();
		} else {
	        LogUtil.error("PlaybackActivity","------------------------------------------------------------onCreate[从缓存中恢复状态]");
			Serializable cached 		= savedInstanceState.getSerializable("windowstate");
			int selectedWindowSerial 	= savedInstanceState.getInt("windowserial", 0);

			ArrayList windowStates = (ArrayList)cached;
			if(!SystemUtil.isListEmpty(windowStates)) {
				windowController.restoreWindows(windowStates, selectedWindowSerial);
			}
		}
	}

	@Override
	protected void onDestroy() {
        LogUtil.error("PlaybackActivity","-----------------------------------------------------onDestroy");
		windowController.releasePlayer();
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only a non-empty alarm list replaces playback; alarm_create_time is 0 when the new
		// intent has no extras.
		List alarms = (List)IntentManager.getInstance().get("alarm_data_list");
		long createTime = 0;
		Bundle extras = intent.getExtras();
		if(extras != null) {
			createTime = extras.getLong("alarm_create_time");
		}

		if(!SystemUtil.isListEmpty(alarms)) {
			windowController.stopPlayback();
			if(alarms != null) {
				windowController.addCamerasPlayback(alarms, createTime, false);
				previousActivity = PreviousActivity.ALARM;
			}
		}
	}

	@Override
	public void onPause() {
        LogUtil.error("PlaybackActivity","-----------------------------------------------------onPause");
		super.onPause();
		if(CustomApplication.getInstance().getScreenMetrics().isRefreshEnabled()) {
			stopRefresh();
		}
	}

	@Override
	public void onResume() {
        LogUtil.error("PlaybackActivity","-----------------------------------------------------onResume");
		// Playback is stopped and the windows refreshed before playback restarts, and isActive is
		// set again so the next onStop can pause.
		windowController.setPlaybackState(false, false);
		windowController.refreshWindows();
		windowController.setPlaybackState(true, keepWindowState);
		windowController.refreshTimeBar();
		isActive = true;
		if(CustomApplication.getInstance().getScreenMetrics().isRefreshEnabled()) {
			startRefresh();
		}

		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("windowstate", (Serializable)windowController.getWindowParams());
		outState.putInt("windowserial", windowController.getSelectedWindowSerial());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
        LogUtil.error("PlaybackActivity","-----------------------------------------------------onStop");
		// Skipped after openCameraList or openPlaybackSetting, which already paused playback.
		if(isActive) {
			windowController.setPlaybackState(false, keepWindowState);
			keepWindowState = true;
		}

		super.onStop();
	}

	/**
	 * The range goes as extras, and the location and camera go through IntentManager, where
	 * PlaybackSettingActivity reads them.
	 */
	public void openPlaybackSetting(Calendar start, Calendar end, IUIStorageLocation mediums, IUICamera camerar) {
		windowController.setPlaybackState(false, false);
		isActive = false;
		Bundle extras = new Bundle();
		extras.putSerializable("start", start);
		extras.putSerializable("end", end);
		IntentManager.getInstance().put("current_mediums", mediums);
		IntentManager.getInstance().put("camerainfo", camerar);
		SystemUtil.startActivityForResultWithExtras(this, PlaybackSettingActivity.class, extras, 222);
		keepWindowState = false;
	}

	/**
	 * While true, multi-finger down events reach the views; see dispatchTouchEvent.
	 */
	public void setTouchLocked(boolean lock) {
		touchLocked = lock;
	}
}
