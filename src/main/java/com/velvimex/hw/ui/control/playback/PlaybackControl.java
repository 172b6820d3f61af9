/*
 * Drives recorded-video playback for window surfaces: it searches record segments, then starts,
 * seeks, pauses, resumes and stops the player bound to each surface, and receives that player's
 * callbacks. Each callback posts a small task through handler_, so PlayerCallback is reached on
 * that handler's looper. A successful start or seek registers a traffic counter and starts an
 * OsdThread for the surface; stop and error paths cancel the thread and remove the counter.
 * Per-surface state sits in three maps keyed by surface or player, while the players themselves
 * are bound in PlayerSurfaceMap.
 */
package com.velvimex.hw.ui.control.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.SurfaceView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.FlurryUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.common.ImageStore;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DORecordSegment;
import com.velvimex.hw.business.domain.DOStorageLocation;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.playback.traffic.TrafficItem;
import com.velvimex.hw.business.playback.traffic.TrafficManager;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.player.DOPlayerCallback;
import com.velvimex.hw.player.Date;
import com.velvimex.hw.player.PLAY_MODE;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.callback.PlayerCallback;
import com.velvimex.hw.ui.control.callback.WindowActions;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.control.entity.TimeSpan;
import com.velvimex.hw.ui.model.IUIStorageLocation;
import com.stareyes.hw.R;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PlaybackControl extends DOPlayerCallback implements
		WindowActions {

	/** 主线程Handler */
	private Handler handler_ = new Handler();

	/** OSD任务的监听器 */
	private OsdListener osdListener_;

	/** 播放器的流量统计项 */
	private Map<DOPlayer, TrafficItem> playerTraffic_ = new HashMap<DOPlayer, TrafficItem>();

	/** 通道回放时间更新线程 */
	private Map<SurfaceView, OsdThread> osdThreads_ = new HashMap<SurfaceView, OsdThread>();

	/** 启动回放线程 */
	private Map<SurfaceView, PlaybackStarter> startTasks_ = new HashMap<SurfaceView, PlaybackStarter>();
	
	PlayerCallback controller;

	/**
	 * Must be constructed on a thread with a Looper, since handler_ uses new Handler();
	 * initListener runs here so osdListener_ is set before any callback can start an OSD thread.
	 */
	public PlaybackControl(PlayerCallback controller_) {
		controller=controller_;
		initListener();
	}

	/** Calendar转Date */
	private Date calendarToDate(Calendar calendar) {
		// A null calendar falls back to the current time.
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}
		LogUtil.error("PlaybackControl", "" + calendar.getTime());
		// Only whole seconds are copied; milliseconds are dropped.
		Date dateTime = new Date();
		dateTime.year = calendar.get(Calendar.YEAR);
		dateTime.month = calendar.get(Calendar.MONTH) + 1;
		dateTime.day = calendar.get(Calendar.DAY_OF_MONTH);
		dateTime.hour = calendar.get(Calendar.HOUR_OF_DAY);
		dateTime.minutes = calendar.get(Calendar.MINUTE);
		dateTime.seconds = calendar.get(Calendar.SECOND);
		return dateTime;
	}
	
	/** Date转Calendar */
	private Calendar dateToCalendar(Date dateTime) {
		// Reverses calendarToDate. A Date month of 3 becomes Calendar month 2. Date has whole seconds.
		Calendar calendar = Calendar.getInstance();
		// Clearing milliseconds first matters because the six-field set below leaves the
		// millisecond field as it was.
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(dateTime.year, dateTime.month - 1,
				dateTime.day, dateTime.hour, dateTime.minutes,
				dateTime.seconds);
		return calendar;
	}
	

	/** OSD监听器 */
	private void initListener() {
		osdListener_ = new PlaybackOsdListener(this); 
	}

	/**
	 * 注销录像回放流量接口
	 */
	void unregisterTraffic(DOPlayer player) {
		// The manager entry is removed first, while the map still holds the counter to look up.
		TrafficManager
				.getInstance()
				.removeItem(playerTraffic_.get(player));
		playerTraffic_.remove(player);
	}

	/** 停止OSD时间更新线程 */
	void stopOsd(SurfaceView surface) {
		OsdThread osdThread = osdThreads_.get(surface);
		if (null != osdThread) {
			osdThread.cancel();
			// Removing the entry lets the next startOsd create a new thread, as a Java Thread can
			// be started only once.
			osdThreads_.remove(surface);
		}
	}

	/** 启动OSD时间更新线程 */
	private void startOsd(SurfaceView surface, OsdListener listener) {

		// An existing thread is kept as is, so a second start for the same surface neither
		// restarts it nor swaps its listener.
		OsdThread osdThread = osdThreads_.get(surface);
		if (null == osdThread) {
			osdThread = new OsdThread(this, surface);
			// The listener is set before start(), because run() ends at once when it is null.
			osdThread.setListener(listener);
			osdThread.start();
			osdThreads_.put(surface, osdThread);
		}
	}

	/** 保存截图 */
	private boolean saveSnapshot(DOPlayer player, WindowStruct window,
			String imageName) {
		boolean isSuccess = false;
		// With hardware coding on, no snapshot is taken and the method reports success.
		if (LocalConfigBusiness.getInstance().isHardwareCodingState()) {
			isSuccess = true;

		} else {

			String strFileName = PathUtil.getSnapshotPath(((DOCamera)window.getWindowParam().getCamera()).getSnapshotIdentifer());
			String snapshotFileName = PathUtil.getSnapshotFile(strFileName, true);
			LogUtil.error("Capture", "---filePath::"+snapshotFileName);
			if (snapshotFileName == null || snapshotFileName.length() == 0) {
				isSuccess = false;
			} else {
                // The player writes the full frame to this path; it is then decoded, scaled to
                // thumbnail size, stored under imageName and the full file deleted.
                player.snapshot(snapshotFileName);

				File sourceFile = new File(snapshotFileName);
				// A missing or zero-length file counts as failure and nothing is stored.
				if (sourceFile.exists() && sourceFile.length() > 0) {
					Bitmap bitmap = BitmapFactory
							.decodeFile(snapshotFileName);
					bitmap = BitmapUtil.scaleBitmap(
							bitmap, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL.getWidth(),
							CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL.getHeight());
					ImageStore.getInstance().saveImage(bitmap, imageName);
					sourceFile.delete();
					isSuccess = true;
				} else {
					isSuccess = false;
				}

			}


		}
		return isSuccess;
	}

	/**
	 * 注册录像回放流量统计
	 */
	private void registerTraffic(DOPlayer player) {
		// A player that already has a counter is skipped, so repeated successful starts or seeks
		// add it to the manager only once.
		if (null == playerTraffic_.get(player)) {
			TrafficCounter trafficItem = new TrafficCounter(this, player);
			playerTraffic_.put(player, trafficItem);
			TrafficManager.getInstance().addItem(trafficItem);
		}
	}

	/** 检测Surface是否有效 */
	private boolean waitSurfaceValid(SurfaceView surface) {
		boolean bRet = false;
		// Checks up to 20 times, sleeping 100 ms after each failed check, so it blocks the caller
		// for up to about 2 seconds before giving up.
		for (int i = 0; i < 20; i++) {
			if (surface.getHolder().getSurface().isValid()) {
				bRet = true;
				break;
			}
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return bRet;
	}

	/** 搜索录像 */
	final ErrorInfo searchRecords(WindowStruct window) {
		// Returns null when at least one segment was found and stored in the window; otherwise an
		// ErrorInfo from the first failing check.
		PlaybackState playbackState = window.getWindowParam();
		DOCamera camera = (DOCamera) playbackState.getCamera();
		// 验证摄像机是否可回放
		if (!camera.getCanPlayback()) {
			String message = CustomApplication.getInstance().getString(
					R.string.kCannotPlayback);
			handler_.post(new PlaybackErrorTask(this,
					message, window));
			// Already reported above; code 0 only keeps StartPlaybackTask from starting the player.
			return new ErrorInfo(0, "L");
		}

		// 验证存储位置
		if (SystemUtil.isListEmpty(camera.getStorageLocationList())) {
			// Checked before the default pick below, which reads element 0 and needs a non-empty
			// list.
			return new ErrorInfo(203, "L");
		}

		// 默认使用第一个存储位置
		if (playbackState.getStorageLocation() == null) {
			// A location is filled in only when none was chosen, so an earlier chosen location is
			// kept.
			playbackState.setStorageLocation((IUIStorageLocation) camera
					.getStorageLocationList().get(0));
			LogUtil.error("PlaybackControl",
					"---------IUIStorageLocation: "
							+ playbackState.getStorageLocation());
		}
		DOStorageLocation storageLocation = (DOStorageLocation) playbackState
				.getStorageLocation();
		JNIError jniError = new JNIError();
		// Times go to the search as seconds: 1,700,000,000,000 ms becomes 1,700,000,000 s, which
		// fits in an int.
		List<DORecordSegment> records = storageLocation
				.searchRecordSegments(
						(DOCamera) playbackState.getCamera(),
						(int) (playbackState.getStartTime()
								.getTimeInMillis() / 1000),
						(int) (playbackState.getEndTime()
								.getTimeInMillis() / 1000), jniError);

		LinkedList<TimeSpan> timeSpans = new LinkedList<TimeSpan>();
		if (!SystemUtil.isListEmpty(records)) {
			// Each segment's Date bounds become whole-second Calendars via dateToCalendar.
			for (DORecordSegment ds : records) {
				Calendar beginTime = dateToCalendar(ds.getBeginDate());
				Calendar endTime = dateToCalendar(ds.getEndDate());
				timeSpans.add(new TimeSpan(beginTime, endTime));
			}
		}
		// The list is stored even when empty.
		window.setChannelList(timeSpans);

		// 未找到录像
		if (SystemUtil.isListEmpty(timeSpans)) {
			// An empty result with no search error returns 202; a non-zero search error is
			// returned with its own code.
			if (jniError.errorCode == 0) {
				return new ErrorInfo(202, "L");
			} else {
				LogUtil.error("PlaybackControl",
						"---------" + "搜索录像失败");
				return new ErrorInfo(jniError.errorCode, "C");
			}
		}
		return null;
	}

	/** 播放回放录像 */
	final ErrorInfo startPlayback(WindowStruct window) {
		// A missing window or state returns code 2 before anything is touched.
		if (window == null || window.getWindowParam() == null) {
			return new ErrorInfo(2, "L");
		}

		PlaybackState playbackState = window.getWindowParam();
		DOCamera camera = (DOCamera) playbackState.getCamera();
		DOStorageLocation storageLocation = (DOStorageLocation) playbackState
				.getStorageLocation();

		boolean isOnline = LocalConfigBusiness.getInstance().isHardwareCodingState();

		playbackState.setLoading(isOnline);

		/** 起始时间 */
		Date startTime = calendarToDate(playbackState.getStartTime());

		/** 结束时间 */
		Date endTime = calendarToDate(playbackState.getEndTime());

		/** Osd时间 */
		Calendar osdCalendar = Calendar.getInstance();

		// 播放指定时间
		final long currentPlaybackTime = playbackState.getPlaybackTime();
		// Resumes from the saved playback time only when it is set and not before the start: with
		// start T, a saved T+60000 ms begins at T+60 s, while a saved 0 or T-1000 begins at T.
		if (currentPlaybackTime != 0
				&& currentPlaybackTime >= playbackState
						.getStartTime().getTimeInMillis()) {
			osdCalendar.setTimeInMillis(currentPlaybackTime);
		}
		// 播放开始时间
		else {
			osdCalendar.setTimeInMillis(playbackState.getStartTime()
					.getTimeInMillis());
		}
		// The window is marked unpaused and the chosen time saved back, so the next startPlayback
		// reads this same point.
		window.getWindowParam().setPaused(false);
		playbackState.setPlaybackTime(osdCalendar.getTimeInMillis());

		/** Osd时间 */
		Date osdTime = calendarToDate(osdCalendar);

		// Waits up to about 2 seconds for the surface; on timeout returns code 2 without creating
		// a player.
		if (waitSurfaceValid(window.getSurfaceView2())) {

			DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
					window.getSurfaceView2());
			// A player already bound to this surface is reused; otherwise a new one is created in
			// playback mode and bound.
			if (player == null) {
				player = new DOPlayer(this, PLAY_MODE.PLAY_MODE_PLAYBACK,
						window.getSurfaceView2(), isOnline);
				PlayerSurfaceMap.getInstance().bind(window.getSurfaceView2(),
						player);
			}
			// A reused player lost its delegate when it was stopped (PlaybackStarter.stop), so it is
			// handed this control again before the start.
			player.setPlayerDelegate(this);
			// 开始回放
			player.startPlayback(camera, startTime, endTime, osdTime,
					storageLocation, "");
			// Null means the start request was sent; the result comes later through
			// didFinishStartingPlayback.
			LogUtil.error("PlaybackControl",
					"******************************test start");
			return null;
		} else {
			// Surface 不可用
			LogUtil.error("PlaybackControl",
					"test surfaceview 不可用--------------------------------");
			return new ErrorInfo(2, "L");
		}

	};

	@Override
	public void open(WindowStruct window) {
		// The starter for a surface is created once and reused; each start() launches a new start
		// task.
		PlaybackStarter starter = startTasks_.get(window.getSurfaceView2());
		if (null == starter) {
			starter = new PlaybackStarter(this, window);
			startTasks_.put(window.getSurfaceView2(), starter);
		}
		starter.start();
	}

	/** 跳转到指定时间播放 */
	@Override
	public void openAt(WindowStruct window, Calendar calendar) {
		// Does nothing when no player is bound to the surface.
		DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
				window.getSurfaceView2());
		if (player != null) {
			// OSD updates stop during the seek; didFinishSeeking starts a new thread only when the
			// seek succeeds.
			stopOsd(window.getSurfaceView2());
			Date dateTime = calendarToDate(calendar);
			LogUtil.error("PlaybackControl",
					"*************************seek time == " + dateTime);
			player.seek(dateTime);
		}
	}

	@Override
	public void close(WindowStruct window) {
		// With no starter for the surface, nothing happens and onSurfaceReady is not sent.
		PlaybackStarter starter = startTasks_.get(window.getSurfaceView2());
		if (null != starter) {
			starter.stop();
		}
	}

	@Override
	public boolean isPlaying(WindowStruct window) {

		// Pauses the bound player, if any, and always returns true; the result arrives later in
		// didFinishPause.
		DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
				window.getSurfaceView2());
		if (player != null) {
			player.pause();
		}
		return true;
	}

	@Override
	public boolean isRecording(WindowStruct window) {
		// Resumes the bound player, if any, and always returns true; the result arrives later in
		// didFinishResume.
		DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
				window.getSurfaceView2());
		if (player != null) {
			player.resume();
		}
		return true;
	}

	@Override
	public void didFinishPause(DOPlayer player, int errorCode) {
		super.didFinishPause(player, errorCode);
		if (player != null) {
			SurfaceView surface = PlayerSurfaceMap.getInstance()
					.getSurface(player);
			// Zero posts PauseSuccessTask, any other code posts PauseErrorTask; a null player
			// posts nothing.
			if (errorCode == 0) {
				handler_.post(new PauseSuccessTask(this,
						surface));
			} else {
				handler_.post(new PauseErrorTask(this, surface, errorCode));
			}
		}

	}

	@Override
	public void didFinishPlayBack(DOPlayer player) {
		super.didFinishPlayBack(player);
		if (player != null) {
			SurfaceView surface = PlayerSurfaceMap.getInstance()
					.getSurface(player);

			handler_.post(new PlaybackFinishTask(this, surface));
		}

	}

	@Override
	public void didFinishResume(DOPlayer player, int errorCode) {
		super.didFinishResume(player, errorCode);
		if (player != null) {
			SurfaceView surface = PlayerSurfaceMap.getInstance()
					.getSurface(player);
			// Zero posts ResumeSuccessTask, any other code posts ResumeErrorTask.
			if (errorCode == 0) {
				handler_.post(new ResumeSuccessTask(this,
						surface));
			} else {
				handler_.post(new ResumeErrorTask(this, surface, errorCode));
			}
		}
	}

	@Override
	public void didFinishSeeking(DOPlayer player, final int errorCode) {
		super.didFinishSeeking(player, errorCode);
		if (player != null) {
			final SurfaceView surface = PlayerSurfaceMap.getInstance()
					.getSurface(player);
			if (errorCode == 0) {
				// On success traffic counting is ensured and a new OSD thread started, since
				// openAt stopped the old one before seeking.
				registerTraffic(player);
				startOsd(surface, osdListener_);
				handler_.post(new SeekSuccessTask(this, surface));
			} else {
				handler_.post(new SeekErrorTask(this, surface, errorCode));
			}
		}
	}

	@Override
	public void didFinishStartingPlayback(final DOPlayer player,
			DOCamera camera, DOStorageLocation storageLocation,
			int handle, final int errorCode) {
		super.didFinishStartingPlayback(player, camera, storageLocation, handle,
				errorCode);

		// The source type is logged from the handle even when the player is null.
		FlurryUtil.logSourceType(handle);

		if (player == null) {
			LogUtil.error("PlaybackControl", "-----------------didFinishStartingPlayback player = null");
			return;
		}

		LogUtil.error("PlaybackControl", "**************************didFinishStartingPlayback");
		final SurfaceView surface = PlayerSurfaceMap.getInstance()
				.getSurface(player);

		// Traffic and OSD start only on success, but StartResultTask is posted for any code so the
		// UI gets the result either way.
		if (errorCode == 0) {
			registerTraffic(player);
			startOsd(surface, osdListener_);
		}

		handler_.post(new StartResultTask(this, errorCode, surface));

	}

	/**
	 * 通知播放器设置 CloseFish 标志
	 */
	@Override
	public void refresh(WindowStruct window) {
		DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
				window.getSurfaceView2());
		// Does nothing when no player is bound to the surface.
		if (player != null) {
			player.mAndroidPlayM4.setCloseFish(true);
		}
	}

	@Override
	public void playErrorOccurred(DOPlayer player, int errorCode) {
		super.playErrorOccurred(player, errorCode);
		if (player != null) {
			// The delegate is cleared first, then traffic and OSD are torn down before the error
			// is posted.
			player.setPlayerDelegate(null);
			unregisterTraffic(player);
			SurfaceView surface = PlayerSurfaceMap.getInstance()
					.getSurface(player);
			stopOsd(surface);
			handler_.post(new PlayErrorTask(this, surface, errorCode));
		}
	};

	/**
	 * 返回抓图文件路径，并保存缩略图
	 */
	@Override
	public String playerNeedAnotherFile(DOPlayer player) {
		// Falls back to the superclass result when the player is null or its window, state or
		// camera is missing.
		String result = "";
		if (player == null) {
			result = super.playerNeedAnotherFile(player);
		} else {

			/** 通道 */
			SurfaceView surface = PlayerSurfaceMap.getInstance().getSurface(
					player);
			WindowStruct window = controller.getWindow(surface);

			if (window != null && window.getWindowParam() != null
					&& window.getWindowParam().getCamera() != null) {

				String strFileName = PathUtil.getSnapshotPath(((DOCamera)window.getWindowParam().getCamera()).getSnapshotIdentifer());
				// The returned path is a snapshot file for the window's camera; saveSnapshot also
				// stores a thumbnail under imageName.
				result = PathUtil.getSnapshotFile(strFileName, true);
				String imageName = PathUtil.getSnapshotFileName(
						strFileName, true);

				saveSnapshot(player, window, imageName);

			} else {
				result = super.playerNeedAnotherFile(player);
			}

		}
		return result;
	}

	@Override
	public void playerRecordErrorOccurred(final DOPlayer player,
			int errorCode) {
		if (player != null) {
			final SurfaceView surface = PlayerSurfaceMap.getInstance()
					.getSurface(player);
			// The task is posted before the superclass handler runs, and a null player skips both.
			handler_.post(new RecordErrorTask(this, surface));
			super.playerRecordErrorOccurred(player, errorCode);
		}
	}


}
