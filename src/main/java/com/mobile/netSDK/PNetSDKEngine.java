/*
 * Drives one RtspClient engine for either live streaming or time-ranged playback, and copies the
 * received stream into an optional recording file. Each start first gets the RtspClient singleton.
 * It then creates an engine with this object as the callback. Playback also first parses a
 * '|'-separated URI into the stream address, start and end times, and device credentials. The
 * native client then calls onDataCallBack and onMessageCallBack: data goes to the registered
 * listener, and processRecordData keeps the latest header packet so startRecord can write it
 * before body packets are appended. mRtspEngineIndex and mNetSDKState are shared by all
 * operations: starts set them, stops reset the handle to -1, and pause, resume, fast and slow need
 * a valid handle.
 */
package com.mobile.netSDK;

import android.net.Uri;
import android.util.Log;

import com.hik.mcrsdk.rtsp.ABS_TIME;
import com.hik.mcrsdk.rtsp.RtspClient;
import com.hik.mcrsdk.rtsp.RtspClientCallback;
import com.mobile.exception.PNetSDKException;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PNetSDKEngine implements RtspClientCallback, NetSDKEngine {
	private static final String TAG = "PNetSDKEngine";
	private DataAndMessageCallback mDataAndMessageListener;
	/**
	 * Marks "no engine": createRtspClientEngine returning it means failure, and both stop paths
	 * reset the handle to it.
	 */
	private final int ERROR_HANDLE = -1;
	private final String STARTTIME = "starttime";
	private final String ENDTIME = "endtime";
	private final String DEVICE_NAME = "devicename";
	private final String DEVICE_PASSWORD = "devicepassword";
	/**
	 * startRecord accepts only the live-start and playback-start states; the object begins in
	 * playback-stop.
	 */
	private final int NETSDK_LIVE_START_STATE = 1;
	private final int NETSDK_LIVE_STOP_STATE = 2;
	private final int NETSDK_PLAYBACK_START_STATE = 3;
	private final int NETSDK_PLAYBACK_STOP_STATE = 4;
	/**
	 * Stored in mPlaybackPos when message 256 arrives, and reset to 0 by a playback stop, so this
	 * code only ever reports 0 or 100.
	 */
	private final int NETSDK_PLAYBACK_FINISH = 100;
	private final int NETSDK_PLAYBACK_INIT_POSITION = 0;
	/**
	 * Filled by parsePlaybackUrl; null when the key is absent or its value is 0.
	 */
	private ABS_TIME mStartTime = null;
	private ABS_TIME mEndTime = null;
	private String mDeviceName = "";
	private String mDevicePassword = "";
	private int mNetSDKState = NETSDK_PLAYBACK_STOP_STATE;
	/**
	 * The file is created by startRecord, the stream is opened lazily by writeStreamHead or
	 * writeStreamData, and stopWriteStreamData clears both.
	 */
	private File mRecordFile = null;
	private FileOutputStream mRecordFileOutputStream = null;
	private int mPlaybackPos = 0;
	/**
	 * Text before the first '|' of the playback URI.
	 */
	private String mUrl = "";

	private RtspClient mRtspClient = null;
	private int mRtspEngineIndex = ERROR_HANDLE;

	/**
	 * Gates body-packet writes and is set only after the header has been written.
	 */
	private boolean mRecordMark = false;
	/**
	 * Exact-size copy of the most recent type-1 packet; each new header replaces it.
	 */
	private ByteBuffer mStreamHeadDataBuffer = null;

	@Override
	public int getPlaybackPosition() {
		return mPlaybackPos;
	}

	@Override
	public void liveStart(Uri uri) throws PNetSDKException {
		CLog.d(TAG, "liveStart(), uri:" + uri.toString());
		initialize();
		startRtspEngineForLive(uri);
	}

	@Override
	public void liveStop() {
		try {
			stopRtspEngine();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDataCallBack(int iHandle, int iType, byte[] paData,
			int iDataLen, int iStreamType, int width, int height) {
		if (null != mDataAndMessageListener) {
			mDataAndMessageListener.onDataCallback(iType, paData, iDataLen);
		}
		processRecordData(iType, paData, iDataLen);

	}

	@Override
	public void onMessageCallBack(int iHandle, int iMsgType, int iErrorCode,
			int user1, int user2) {
		switch (iMsgType) {
		// playback finished
		case 256:
			mPlaybackPos = NETSDK_PLAYBACK_FINISH;
			Log.e(getClass().getSimpleName(), " PLAYBACK_FINISH! "
					+ mPlaybackPos);
			break;

		// connection exception
		case 258: {
			if (null != mDataAndMessageListener) {
				mDataAndMessageListener.onMessageCallback(iMsgType, iErrorCode,
						null);
			}
			Log.e(getClass().getSimpleName(),
					" RTSPCLIENT_MSG_CONNECTION_EXCEPTION 258");
		}
			break;
		default: {
			if (null != mDataAndMessageListener) {
				mDataAndMessageListener.onMessageCallback(iMsgType, iErrorCode,
						null);
			}
			Log.e(getClass().getSimpleName(), " PLAYBACK_FINISH! "
					+ mPlaybackPos);
		}
			break;
		}

	}

	@Override
	public void playbackFast() throws PNetSDKException {
		if (null == mRtspClient) {
			throw new PNetSDKException(
					"playbackFast() RtspClient is null!", 1000);
		}
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException(
					"playbackFast() RtspClient is null!", 1003);
		}
		if (!mRtspClient.playbackFast(mRtspEngineIndex)) {
			throw new PNetSDKException(
					"RtspClient playbackFast failed!", mRtspClient.getLastError());
		}
	}

	@Override
	public void playbackLocate(long locationTimeInMilliSecond)
			throws PNetSDKException {
		CLog.d(TAG, "playbackLocate()");
		if (mNetSDKState == NETSDK_PLAYBACK_START_STATE) {
			CLog.d(TAG,
					"playbackLocate() mNetSDKState == NETSDK_PLAYBACK_START_STATE");
			// Stops and releases the running engine first, otherwise its handle would be
			// overwritten without being released.
			stopRtspEngineForPlayback();
		}
		startRtspEngineForPlayback(
				getLocationTime(locationTimeInMilliSecond), mEndTime);
		mNetSDKState = NETSDK_PLAYBACK_START_STATE;
	}

	@Override
	public void playbackLocate(long locationTimeInMilliSecond, Uri uri)
			throws PNetSDKException {
		CLog.d(TAG, "playbackLocate()");
		if (mNetSDKState == NETSDK_PLAYBACK_START_STATE) {
			CLog.d(TAG,
					"playbackLocate() mNetSDKState == NETSDK_PLAYBACK_START_STATE");
			stopRtspEngineForPlayback();
		}
		// Parsing happens after the stop, so a bad URI leaves playback stopped.
		if (!parsePlaybackUrl(uri.toString())) {
			throw new PNetSDKException(
					"initialize(url) parse failed!", 1002);
		}
		startRtspEngineForPlayback(
				getLocationTime(locationTimeInMilliSecond), mEndTime);
		mNetSDKState = NETSDK_PLAYBACK_START_STATE;
	}

	@Override
	public void playbackPause() throws PNetSDKException {
		if (null == mRtspClient) {
			throw new PNetSDKException(
					"playbackPause() RtspClient is null!", 1000);
		}
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException(
					"playbackPause() RtspClient is null!", 1003);
		}
		if (!mRtspClient.pause(mRtspEngineIndex)) {
			throw new PNetSDKException(
					"RtspClient pause failed!", mRtspClient.getLastError());
		}
	}

	@Override
	public void playbackResume() throws PNetSDKException {
		if (null == mRtspClient) {
			throw new PNetSDKException(
					"playbackResume() RtspClient is null!", 1000);
		}
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException(
					"playbackResume() RtspClient is null!", 1003);
		}
		if (!mRtspClient.resume(mRtspEngineIndex)) {
			throw new PNetSDKException(
					"RtspClient resume failed!", mRtspClient.getLastError());
		}
	}

	@Override
	public void playbackSlow() throws PNetSDKException {
		if (null == mRtspClient) {
			throw new PNetSDKException(
					"playbackSlow() RtspClient is null!", 1000);
		}
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException(
					"playbackSlow() RtspClient is null!", 1003);
		}
		if (!mRtspClient.playbackSlow(mRtspEngineIndex)) {
			throw new PNetSDKException(
					"RtspClient playbackSlow failed!", mRtspClient.getLastError());
		}
	}

	@Override
	public void playbackStart(Uri uri) throws PNetSDKException {
		if (null == uri) {
			throw new PNetSDKException(
					"PNetSDKEngine start failed!", 1001);
		}
		CLog.d(TAG, "playbackStart(), uri:" + uri.toString());
		initialize();
		if (!parsePlaybackUrl(uri.toString())) {
			throw new PNetSDKException(
					"initialize(url) parse failed!", 1002);
		}
		startRtspEngineForPlayback(mStartTime, mEndTime);
	}

	@Override
	public void playbackStop() {
		try {
			stopRtspEngineForPlayback();
		} catch (PNetSDKException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setDataAndMessageListener(DataAndMessageCallback listener) {
		mDataAndMessageListener = listener;
	}

	@Override
	public synchronized boolean startRecord(String filePath, String fileName) {
		boolean ret = false;
		// A running recording is closed first, so its stream is not overwritten.
		stopRecord();
		if (((mNetSDKState != NETSDK_LIVE_START_STATE) && (mNetSDKState != NETSDK_PLAYBACK_START_STATE))
				|| !createRecordFile(filePath, fileName)) {
			return ret;
		}
		if (!writeStreamHead(mRecordFile)) {
			removeRecordFile();
		} else {
			mRecordMark = true;
			ret = true;
		}
		return ret;
	}

	@Override
	public synchronized void stopRecord() {
		if (mRecordMark) {
			mRecordMark = false;
			stopWriteStreamData();
		}
	}

	/**
	 * Both parts must be non-empty; an existing file is kept here, but opening a FileOutputStream
	 * on it later truncates it.
	 */
	private boolean createRecordFile(final String dirPath, final String fileName) {
		boolean ret = false;
		if (null == dirPath || dirPath.equals("") || null == fileName
				|| fileName.equals("")) {
			return ret;
		}
		try {
			mRecordFile = new File(dirPath + File.separator + fileName);
			if (null != mRecordFile && !mRecordFile.exists()) {
				mRecordFile.createNewFile();
			}
			ret = true;
		} catch (IOException e) {
			e.printStackTrace();
			mRecordFile = null;
		}
		return ret;
	}

	/**
	 * Rebuilds the parsed start time in a Calendar, adds the offset in milliseconds and converts
	 * back; MONTH takes 1 off because Calendar months run 0-11 while ABS_TIME months run 1-12.
	 */
	private ABS_TIME getLocationTime(long locationTime) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, mStartTime.getYear());
		calendar.set(Calendar.MONTH, mStartTime.getMonth() - 1);
		calendar.set(Calendar.DAY_OF_MONTH, mStartTime.getDay());
		calendar.set(Calendar.HOUR_OF_DAY, mStartTime.getHour());
		calendar.set(Calendar.MINUTE, mStartTime.getMinute());
		calendar.set(Calendar.SECOND, mStartTime.getSecond());

		return transformToAbs_TIME(calendar.getTimeInMillis() + locationTime);

	}

	/**
	 * The value is read as epoch milliseconds; a missing value gives 0 and so null. A non-numeric
	 * value throws NumberFormatException, which parsePlaybackUrl catches and reports as a failed
	 * parse.
	 */
	private ABS_TIME getTime(String url, String delimiter) {
		String symbol = getValue(url, delimiter);
		long time = (symbol.equals("")) ? 0 : Long.valueOf(symbol);
		ABS_TIME tempTime = transformToAbs_TIME(time);
		return tempTime;
	}

	private String getValue(String url, String delimiter) {
		String ret = "";
		if (null == url || null == delimiter || url.length() == 0
				|| delimiter.length() == 0) {
			return ret;
		}
		// Keys are matched without regard to case; values keep their case.
		url = url.replaceAll("\\s+", "");
		String[] result = url.split("[&;/|]");
		for (String s : result) {
			StringBuilder delimiter_str = new StringBuilder(delimiter);
			delimiter_str.insert(0, '^');
			delimiter_str.append("=.+");
			Pattern p = Pattern.compile(delimiter_str.toString(),
					Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
			Matcher matcher = p.matcher(s);
			if (matcher.find()) {
				s = matcher.group();
				// Skips the key and the '=' to leave only the value.
				ret = matcher.group().substring(delimiter.length() + 1,
						s.length());
			}
		}
		return ret;
	}

	private void initialize() throws PNetSDKException {
		// Must run before any start, since every engine call goes through this singleton.
		mRtspClient = RtspClient.getInstance();
		if (null == mRtspClient) {
			throw new PNetSDKException("initialize() RtspClinet is null!", 1000);
		}
	}

	/**
	 * Fields are assigned one after another, so an exception midway leaves mUrl updated while
	 * later fields keep their old values.
	 */
	private boolean parsePlaybackUrl(String uri) {
		boolean ret = false;
		if (null == uri || uri.equals("")) {
			return ret;
		}
		try {
			String[] playbackValue = uri.split("\\|");
			if (null == playbackValue || playbackValue.length == 0
					|| playbackValue[0].equals("")) {
				return ret;
			}
			mUrl = playbackValue[0];
			mStartTime = getTime(uri, STARTTIME);
			mEndTime = getTime(uri, ENDTIME);
			mDeviceName = getValue(uri, DEVICE_NAME);
			mDevicePassword = getValue(uri, DEVICE_PASSWORD);
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Synchronized with startRecord and stopRecord, so the header and the recording flag cannot
	 * change during a write. Empty or null packets are ignored.
	 */
	private synchronized void processRecordData(int iType, byte[] paData, int iDataLen) {
		if (null == paData || 0 == iDataLen) {
			return;
		}
		switch (iType) {
		// stream head data
		case 1:
			// Allocated to the exact length so array() later yields only the header bytes.
			mStreamHeadDataBuffer = ByteBuffer.allocate(iDataLen);
			for (int i = 0; i < iDataLen; i++) {
				mStreamHeadDataBuffer.put(paData[i]);
			}
			break;
		// stream body data
		case 2:
			if (mRecordMark) {
				writeStreamData(paData, iDataLen);
			}
			break;
		default:
			break;
		}
	}

	private void removeRecordFile() {
		try {
			if (null != mRecordFile) {
				mRecordFile.delete();
				mRecordFile = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void startRtspEngineForLive(Uri uri) throws PNetSDKException {
		// The engine is created with this object as callback; the handle is stored before
		// starting, so a later stop can release it.
		if (null != uri) {
			if (null == mRtspClient) {
				throw new PNetSDKException(
						"startRtspEngine() RtspClient is null!", 1000);
			} else {
				mRtspEngineIndex = mRtspClient.createRtspClientEngine(this, 3);
				if (ERROR_HANDLE != mRtspEngineIndex) {
					if (!mRtspClient.startRtspProc(mRtspEngineIndex,
							uri.toString())) {
						// The error is read before the release, so the release call cannot replace
						// it.
						int lastError = mRtspClient.getLastError();
						mRtspClient.releaseRtspClientEngineer(mRtspEngineIndex);
						throw new PNetSDKException(
								"RtspClient startRtspProc failed!",
								lastError);
					}
				} else {
					throw new PNetSDKException(
							"RtspClient createRtspClientEngine failed!", mRtspClient.getLastError());
				}
			}
		} else {
			throw new PNetSDKException(
					"PNetSDKEngine start failed!", 1001);
		}
		// Reached only when the stream started.
		mNetSDKState = NETSDK_LIVE_START_STATE;
	}

	private void startRtspEngineForPlayback(ABS_TIME startTime, ABS_TIME endTime)
			throws PNetSDKException {

		// The address, device name and password must be non-empty and both times non-null,
		// otherwise the error code is 1002, the same code used for a parse failure.
		if ((null == mUrl) || mUrl.equals("") || (null == mDeviceName)
				|| mDeviceName.equals("") || (null == mDevicePassword)
				|| mDevicePassword.equals("") || (null == startTime)
				|| (null == endTime)) {
			throw new PNetSDKException("startNetSDKPlayback() failed!", 1002);
		}
		if (null == mRtspClient) {
			throw new PNetSDKException(
					"startRtspEnginePlayback() RtspClient is null!", 1000);
		} else {
			mRtspEngineIndex = mRtspClient.createRtspClientEngine(this, 3);
			if (ERROR_HANDLE != mRtspEngineIndex) {
				CLog.d(TAG, "startRtspEngineForPlayback(), mUrl:" + mUrl);
				CLog.d(TAG, "startRtspEngineForPlayback(), mDeviceName:"
						+ mDeviceName);
				// The password itself is kept out of the log.
				CLog.d(TAG, "startRtspEngineForPlayback(), mDevicePassword:"
						+ "***");
				if (!mRtspClient.playbackByTime(mRtspEngineIndex, mUrl,
						mDeviceName, mDevicePassword, startTime, endTime)) {
					int lastError = mRtspClient.getLastError();
					mRtspClient.releaseRtspClientEngineer(mRtspEngineIndex);
					throw new PNetSDKException(
							"RtspClient startRtspEnginePlayback failed!",
							lastError);
				}

			} else {
				throw new PNetSDKException(
						"startRtspEnginePlayback() RtspClient is null!", 1003);
			}
		}
		mNetSDKState = NETSDK_PLAYBACK_START_STATE;

	}

	private void stopRtspEngine() throws PNetSDKException {
		if (null == mRtspClient) {
			throw new PNetSDKException(
					"stopRtspEngine() RtspClient is null!", 1000);
		}
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException(
					"stopRtspEngine() RtspClient is null!", 1003);
		} else {
			// Stop comes before release; resetting the handle makes later control calls fail with
			// 1003.
			mRtspClient.stopRtspProc(mRtspEngineIndex);
			mRtspClient.releaseRtspClientEngineer(mRtspEngineIndex);
			mRtspEngineIndex = ERROR_HANDLE;
		}
		mNetSDKState = NETSDK_LIVE_STOP_STATE;
	}

	private void stopRtspEngineForPlayback() throws PNetSDKException {
		if (null == mRtspClient) {
			throw new PNetSDKException(
					"playbackStop() RtspClient is null!", 1000);
		}
		if (ERROR_HANDLE == mRtspEngineIndex) {
			throw new PNetSDKException(
					"playbackStop() RtspClient is null!", 1003);
		} else {
			mRtspClient.stopRtspProc(mRtspEngineIndex);
			mRtspClient.releaseRtspClientEngineer(mRtspEngineIndex);
			mRtspEngineIndex = ERROR_HANDLE;
			// Only this stop path resets the position.
			mPlaybackPos = NETSDK_PLAYBACK_INIT_POSITION;
		}
		mNetSDKState = NETSDK_PLAYBACK_STOP_STATE;
	}

	private void stopWriteStreamData() {
		// The finally block clears the stream and the file even if close throws, so the next
		// startRecord starts fresh.
		if (null != mRecordFileOutputStream) {
			try {
				mRecordFileOutputStream.flush();
				mRecordFileOutputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				mRecordFileOutputStream = null;
				mRecordFile = null;
			}
		}
	}

	/**
	 * The value is epoch milliseconds. Zero or negative values give null rather than a date.
	 */
	private ABS_TIME transformToAbs_TIME(long timeInMillis) {
		ABS_TIME ret = null;
		if (timeInMillis <= 0) {
			return ret;
		}
		// Uses the default Calendar time zone; the month is shifted to 1-12.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeInMillis);

		ret = new ABS_TIME();
		ret.setYear(calendar.get(Calendar.YEAR));
		ret.setMonth(calendar.get(Calendar.MONTH) + 1);
		ret.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		ret.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		ret.setMinute(calendar.get(Calendar.MINUTE));
		ret.setSecond(calendar.get(Calendar.SECOND));
		return ret;
	}

	/**
	 * Opens the stream if the header step did not leave one; failures are only printed, and
	 * processRecordData ignores the result.
	 */
	private boolean writeStreamData(byte[] paData, int iDataLen) {
		boolean ret = false;
		if (null == paData || iDataLen <= 0 || null == mRecordFile) {
			return ret;
		}
		try {
			if (null == mRecordFileOutputStream) {
				mRecordFileOutputStream = new FileOutputStream(mRecordFile);
			}
			mRecordFileOutputStream.write(paData, 0, iDataLen);
			ret = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Writes the whole stored header; on failure both the stream and the header are cleared, so
	 * recording cannot restart until a new header arrives.
	 */
	private boolean writeStreamHead(File file) {
		boolean ret = false;
		if (null == file || null == mStreamHeadDataBuffer) {
			return ret;
		}
		byte[] paData = mStreamHeadDataBuffer.array();
		if (null == paData) {
			mStreamHeadDataBuffer = null;
		} else {
			try {
				if (null == mRecordFileOutputStream) {
					mRecordFileOutputStream = new FileOutputStream(file);
				}
				mRecordFileOutputStream.write(paData, 0, paData.length);
				ret = true;
			} catch (Exception e) {
				e.printStackTrace();
				mRecordFileOutputStream = null;
				mStreamHeadDataBuffer = null;
			}
		}
		return ret;
	}
}
