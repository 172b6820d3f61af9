/*
 * Plays recorded video by extending the live player with playback controls over a network engine
 * and a local decoder port. start and setPlayedTime launch or relocate the remote stream, then
 * start a one-second timer whose PlayEndChecker polls isPlayedEnd; stop and setPlayedTime cancel
 * that timer. pause and resume drive both the decoder and the engine and record the result in
 * mMediaPlayerState. checkIsOnPlay reads that state to block fast and slow while paused, and fast
 * and slow keep a speed counter clamped to -3..3.
 */
package com.mobile.mediaplayer;

import android.net.Uri;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.util.CLog;

import java.util.Timer;

class VodPlayer extends Live {
	/** 常速播放value */
	private final int NORMAL_SPEED = 0;
	/** 最小播放速度 */
	private final int MIN_SPEED = -3;
	/** 最大播放速度 */
	private final int MAX_SPEED = 3;
	/** 回放播放完的Position */
	private final int STREAM_FINISH_POSITION = 100;
	/** 回放结束检测Timer Period间隔 */
	private final int TIMER_PERIOD = 1000;
	/**MediaPlayer播放器的暂停状态*/
	protected final int MEDIAPLAYER_PAUSE_STATE = 2;
	private static final String TAG = "VodPlayer";
	private Uri mUri = null;
	/**
	 * VOD Position
	 */
	private int mPlayerbackPos = 0;
	private Timer mTimer = null;
	/**
	 * Speed steps away from normal speed, moved by fast and slow and kept between MIN_SPEED and
	 * MAX_SPEED.
	 */
	private int mPlayerSpeed = 0;

	VodPlayer(Uri uri) throws MediaPlayerException {
		super(uri);
		mUri = uri;
	}

	/**
	 * 判断回放是否结束
	 */
	final boolean isPlayedEnd() throws DNetSDKException {
		boolean ret = false;
		// Without an engine, a decoder handle or an open port, the end cannot be judged, so
		// playback is reported as not finished.
		if (null == mNetSDKEngine || null == mPlayerHandle || -1 == mPlayerPort) {
			return ret;
		}
		// End is declared only when the engine reports position 100 and the decoder has no
		// buffered source data left, so data already received still plays out.
		mPlayerbackPos = mNetSDKEngine.getPlaybackPosition();
		if (STREAM_FINISH_POSITION == mPlayerbackPos) {
			int rest = mPlayerHandle.getSourceBufferRemain(mPlayerPort);
			if (0 == rest) {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * 开启Timer定时器，定时检测当前流是否播放完毕
	 */
	private void startTimerForCheckPlayerEnd() {
		try {
			mTimer = new Timer();
			// The first check runs at once (delay 0), then every 1000 ms on the timer's own
			// thread.
			mTimer.schedule(new PlayEndChecker(this), 0, TIMER_PERIOD);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止定时器
	 */
	final void stopTimerForCheckPlayerEnd() {
		if (null != mTimer) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	/**
	 * 检测播放器是否在播放状态
	 * 
	 * @throws MediaPlayerException
	 */
	@Override
	protected void checkIsOnPlay() throws MediaPlayerException {
		if (mMediaPlayerState == MEDIAPLAYER_PAUSE_STATE || !mIsOnPlay) {
			throw new MediaPlayerException("MediaPlayer is not on Play.", 14);
		}
	}

	/** 是否处于暂停状态 */
	protected boolean checkIsPauseState() {
		if (mMediaPlayerState == MEDIAPLAYER_PAUSE_STATE)
			return true;
		else
			return false;
	}

	/**
	 * 回放快进操作
	 */
	@Override
	public void fast() throws DNetSDKException, MediaPlayerException, PNetSDKException {
		checkIsOnPlay();
		checkPlayerHandle();
		checkNetSDKHandle();
		// Example: at speed 3, fast raises the counter to 4, clamps it back to 3 and returns
		// without calling the engine or decoder.
		if (++mPlayerSpeed > MAX_SPEED) {
			mPlayerSpeed = MAX_SPEED;
			return;
		}
		mNetSDKEngine.playbackFast();
		mPlayerHandle.fast(mPlayerPort);
	}

	/**
	 * 回放慢进操作
	 */
	@Override
	public void slow() throws DNetSDKException, MediaPlayerException, PNetSDKException {
		checkIsOnPlay();
		checkPlayerHandle();
		checkNetSDKHandle();
		// Mirror of fast: at -3 the counter stays at -3 and no slow call is made.
		if (--mPlayerSpeed < MIN_SPEED) {
			mPlayerSpeed = MIN_SPEED;
			return;
		}
		mNetSDKEngine.playbackSlow();
		mPlayerHandle.slow(mPlayerPort);
	}

	@Override
	protected float getPlayPosition() {
		return 0.0f;
	}

	@Override
	public synchronized long getPlayedTime() throws MediaPlayerException {
		checkPlayerHandle();
		return mPlayerHandle.getPlayedTime(mPlayerPort);
	}

	/**
	 * 回放暂停操作
	 */
	@Override
	public void pause() throws DNetSDKException, MediaPlayerException, PNetSDKException, PlayerException {
		if (!checkIsStartState()) {
			CLog.e(getClass().getSimpleName(), "pause() Isnot on Start State!");
			return;
		}
		checkPlayerHandle();
		checkNetSDKHandle();
		// The decoder is paused first; if that fails, the exception carries its last error, and
		// the engine stays unpaused and the state unchanged.
		if (!mPlayerHandle.pause(mPlayerPort, 1)) {
			throw new PlayerException("VodPlayer pause failed!", mPlayerHandle.getLastError(mPlayerPort));
		}
		mNetSDKEngine.playbackPause();
		mMediaPlayerState = MEDIAPLAYER_PAUSE_STATE;
	}

	@Override
	protected void processStreamData(byte[] streamData, int size) {
		if (null == streamData || 0 == size) {
			CLog.e(getClass().getSimpleName(), "processStreamData() Stream data error");
			return;
		}
		// Retries every 10 ms until the decoder accepts the chunk, processing is stopped, or the
		// decoder handle check fails, so this caller blocks while the decoder refuses data.
		while (!mIsProcessStop) {
			try {
				checkPlayerHandle();
			} catch (MediaPlayerException e) {
				return;
			}
			if (mPlayerHandle.inputData(mPlayerPort, streamData, size)) {
				return;
			}
			sleep(10);
		}
	}

	@Override
	protected boolean processStreamHeader(byte[] streamHeader, int size) {
		// Any open port is closed before a player is reopened from this header; on success the
		// first-frame flag is cleared.
		if (-1 != mPlayerPort) {
			closePlayer();
		}
		boolean ret = openPlayer(streamHeader, size, 1);

		if (ret) {
			mIsFirstFrameDraw = false;
		}
		return ret;
	}

	@Override
	public void resume() throws DNetSDKException, MediaPlayerException, PNetSDKException, PlayerException {
		if (!checkIsPauseState())
			return;
		checkPlayerHandle();
		checkNetSDKHandle();
		// 恢复回放
		mNetSDKEngine.playbackResume();
		if (!mPlayerHandle.pause(mPlayerPort, 0)) {
			throw new PlayerException("VodPlayer resume failed!", mPlayerHandle.getLastError(mPlayerPort));
		}
		mMediaPlayerState = NORMAL_SPEED;
	}

	/**
	 * vod定位播放
	 * 
	 * @param time
	 *            定位播放时间
	 * @throws PNetSDKException
	 * @throws DNetSDKException
	 * @throws MediaPlayerException
	 */
	@Override
	public synchronized void setPlayedTime(long time) throws DNetSDKException, MediaPlayerException, PNetSDKException {
		CLog.d(TAG, "setPlayedTime(), mUri:" + mUri.toString());
		if (time < 0) {
			throw new MediaPlayerException("setPlayedTime() failed and time is null!");
		}
		// 定位停止回放
		stopTimerForCheckPlayerEnd();
		// Recording, audio and the end-check timer stop before the stream moves. The listener is
		// detached while the player closes, so the engine delivers no data or messages to this
		// player mid-close. It is reattached before playbackLocate.
		stopRecord();
		stopAudio();
		mIsOnPlay = false;
		mNetSDKEngine.setDataAndMessageListener(null);
		closePlayer();
		mNetSDKEngine.setDataAndMessageListener(this);
		checkNetSDKHandle();
		mNetSDKEngine.playbackLocate(time);
		startTimerForCheckPlayerEnd();
		setStartState();
	}

	@Override
	public synchronized void setPlayedTime(long time, Uri uri) throws DNetSDKException, MediaPlayerException, PNetSDKException {
		CLog.d(TAG, "setPlayedTime(), mUri:" + mUri.toString());
		if (time < 0) {
			throw new MediaPlayerException("setPlayedTime() failed and time is null!");
		}
		// 定位停止回放
		stopTimerForCheckPlayerEnd();
		stopRecord();
		stopAudio();
		mIsOnPlay = false;
		mNetSDKEngine.setDataAndMessageListener(null);
		closePlayer();
		mNetSDKEngine.setDataAndMessageListener(this);
		checkNetSDKHandle();
		mNetSDKEngine.playbackLocate(time, uri);
		startTimerForCheckPlayerEnd();
		setStartState();
	}

	@Override
	public synchronized void start(SurfaceView surface) throws DNetSDKException, MediaPlayerException, PNetSDKException {
		super.start(surface);
		startTimerForCheckPlayerEnd();
	}

	@Override
	public synchronized void start(SurfaceView surface, Uri uri) throws DNetSDKException, MediaPlayerException, PNetSDKException {
		// The Uri is stored first; startNetSDK passes mUri to playbackStart.
		mUri = uri;
		CLog.d(TAG, "start(), mUri:" + mUri.toString());
		super.start(surface);
		startTimerForCheckPlayerEnd();
	}

	@Override
	protected void startNetSDK() throws DNetSDKException, MediaPlayerException, PNetSDKException {
		if (null == mUri) {
			throw new MediaPlayerException("startNetSDK() Uri is null!", 6);
		}
		checkNetSDKHandle();
		CLog.d(TAG, "startNetSDK(), mUri:" + mUri.toString());
		mNetSDKEngine.playbackStart(mUri);
	}

	/**
	 * 停止播放
	 */
	@Override
	public synchronized void stop() {
		super.stop();
		stopTimerForCheckPlayerEnd();
	}

	@Override
	protected void stopNetSDK() {
		try {
			// A failed engine handle check is only printed, so no exception leaves this method.
			checkNetSDKHandle();
			mNetSDKEngine.playbackStop();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

}
