/*
 * Drives live preview and time-range playback through HCNetSDK and can record the received stream
 * to a file. A Uri is parsed into user id, channel, stream type or start and end times, which are
 * stored in fields and then used to open a real-play id or a playback handle, with this object
 * registered as the data callback for both. Every callback chunk goes to the optional listener and
 * then to processRecordData, which keeps the latest header chunk and, while recording is on,
 * writes stream chunks. Recording needs a started session and a saved header, and the header
 * decides whether chunks go to StreamConvert or to a raw FileOutputStream.
 */
package com.mobile.netSDK;

import android.net.Uri;

import com.hik.streamconvert.StreamConvert;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_CLIENTINFO;
import com.hikvision.netsdk.NET_DVR_TIME;
import com.hikvision.netsdk.PlaybackCallBack;
import com.hikvision.netsdk.RealPlayCallBack;
import com.mobile.exception.DNetSDKException;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DNetSDKEngine implements PlaybackCallBack,
		RealPlayCallBack, NetSDKEngine {

	private final String TAG = getClass().getSimpleName();
	/**
	 * Keys looked up by getValue; they must stay lower case because getValue lower-cases the Url
	 * before matching.
	 */
	private final String USERID = "userid";
	private final String CHANNELNO = "channelno";
	private final String STREAMTYPE = "streamtype";
	private final String STARTTIME = "starttime";
	private final String ENDTIME = "endtime";
	/**
	 * -1 marks no playback handle or no real-play id; the stop methods reset the fields to -1 so
	 * the check methods reject later control calls.
	 */
	private final int ERROR_HANDLE = -1;
	private final int ERROR_ID = -1;
	/**
	 * Values held in mNetSDKState; only the two START values allow startRecord, and only
	 * PLAYBACK_START makes playbackLocate stop the running playback first.
	 */
	private final int NETSDK_LIVE_START_STATE = 1;
	private final int NETSDK_LIVE_STOP_STATE = 2;
	private final int NETSDK_PLAYBACK_START_STATE = 3;
	private final int NETSDK_PLAYBACK_STOP_STATE = 4;
	/**
	 * Compared with byte index 8 of the saved stream header in isRtpPacket.
	 */
	private final int NETSDK_RTP_STREAM_MARK = 4;
	/**
	 * Moves the stream type into the top bit of lLinkMode, e.g. stream type 1 gives 1 << 31 while
	 * 0 leaves the field 0.
	 */
	private final int NETSDK_STREAM_TYPE_DISPLACEMENT = 31;

	private int mUserId = 0;
	private int mChannelNo = 0;
	private int mStreamType = 0;
	private int mPlayId = -1;
	/**
	 * Playback range in epoch milliseconds as read from the Url; playbackLocate offsets from
	 * mStartTime and always runs to mEndTime.
	 */
	private long mStartTime = 0;
	private long mEndTime = 0;
	/**
	 * True between a successful startRecord and stopRecord; gates the writing of stream chunks in
	 * processRecordData.
	 */
	private boolean mRecordMark = false;
	private int mPlayBackHandler = -1;
	/**
	 * Starts as a stop state so startRecord refuses until a live or playback session has started.
	 */
	private int mNetSDKState = NETSDK_PLAYBACK_STOP_STATE;

	private HCNetSDK mHcNetSDK = null;
	
	/**
	 * Converter for RTP streams; mStreamConvertIndex is its instance id, -1 when none, and
	 * mIsRtpStream, set from the header in writeStreamHead, picks converter or raw file output.
	 */
	private StreamConvert mStreamConvert = null;
	private int mStreamConvertIndex = -1;
	private boolean mIsRtpStream = false;
	
	/**
	 * Raw-output target and its stream; mStreamHeadDataBuffer holds the last header chunk from a
	 * callback and is written first into every new recording.
	 */
	private File mRecordFile = null;
	private FileOutputStream mRecordFileOutputStream = null;
	private ByteBuffer mStreamHeadDataBuffer = null;
	private DataAndMessageCallback mDataAndMessageListener = null;

	DNetSDKEngine() {
		super();
	}

	/** 将时间变成字节数组. */
	private byte[] changeTimeToByteArray(final long time) {
		NET_DVR_TIME netSDKTime = changeTimeToNetSDKTime(time);
		byte[] byteArray = new byte[6 * 4];

		byteArray[0] = (byte) ((netSDKTime.dwYear >> 24) & 0xFF);
		byteArray[1] = (byte) ((netSDKTime.dwYear >> 16) & 0xFF);
		byteArray[2] = (byte) ((netSDKTime.dwYear >> 8) & 0xFF);
		byteArray[3] = (byte) ((netSDKTime.dwYear) & 0xFF);

		byteArray[4] = (byte) ((netSDKTime.dwMonth >> 24) & 0xFF);
		byteArray[5] = (byte) ((netSDKTime.dwMonth >> 16) & 0xFF);
		byteArray[6] = (byte) ((netSDKTime.dwMonth >> 8) & 0xFF);
		byteArray[7] = (byte) ((netSDKTime.dwMonth) & 0xFF);

		byteArray[8] = (byte) ((netSDKTime.dwDay >> 24) & 0xFF);
		byteArray[9] = (byte) ((netSDKTime.dwDay >> 16) & 0xFF);
		byteArray[10] = (byte) ((netSDKTime.dwDay >> 8) & 0xFF);
		byteArray[11] = (byte) ((netSDKTime.dwDay) & 0xFF);

		byteArray[12] = (byte) ((netSDKTime.dwHour >> 24) & 0xFF);
		byteArray[13] = (byte) ((netSDKTime.dwHour >> 16) & 0xFF);
		byteArray[14] = (byte) ((netSDKTime.dwHour >> 8) & 0xFF);
		byteArray[15] = (byte) ((netSDKTime.dwHour) & 0xFF);

		return byteArray;
	}

	/** 将时间转为NET_DVR_TIME. */
	private NET_DVR_TIME changeTimeToNetSDKTime(final long time) {
		// Non-positive times give null, which startNetSDKForPlayback turns into error 1003; fields
		// use the default time zone of Calendar.getInstance().
		if (time <= 0) {
			return null;
		}
		Calendar cld = Calendar.getInstance();
		cld.setTimeInMillis(time);
		NET_DVR_TIME netSDKTime = new NET_DVR_TIME();
		netSDKTime.dwYear = cld.get(Calendar.YEAR);
		// Calendar months start at 0, so March is read as 2 and stored as 3.
		netSDKTime.dwMonth = cld.get(Calendar.MONTH) + 1;
		netSDKTime.dwDay = cld.get(Calendar.DATE);
		netSDKTime.dwHour = cld.get(Calendar.HOUR_OF_DAY);
		netSDKTime.dwMinute = cld.get(Calendar.MINUTE);
		netSDKTime.dwSecond = cld.get(Calendar.SECOND);
		return netSDKTime;
	}

	/** 检查HcNetSdk句柄. */
	private void checkNetSDKHandle() throws DNetSDKException {
		if (mHcNetSDK == null) {
			throw new DNetSDKException("HcNetSDK handle failed!", 1000);
		}
	}

	/** 检查HcNetSdk回放句柄. */
	private void checkPlayBackHandle() throws DNetSDKException {
		if (ERROR_HANDLE == mPlayBackHandler) {
			throw new DNetSDKException("HcNetSDK PlayId Error!", 1000);
		}
	}

	/** 检查HcNetSdk预览Id. */
	private void checkPlayIdForLive() throws DNetSDKException {
		if (ERROR_ID == mPlayId) {
			throw new DNetSDKException("HcNetSDK PlayId Error!", 1000);
		}
	}

	/** 创建录像文件. */
	private boolean createRecordFile(final String dir, final String fileName) {
		boolean bRet = false;
		// A null or empty dir or name returns false and leaves mRecordFile as it was; an existing
		// file is kept and is truncated when a FileOutputStream later opens it.
		if (dir == null || dir.equals("") || fileName == null
				|| fileName.equals("")) {
			return bRet;
		}
		try {
			mRecordFile = new File(dir + File.separator + fileName);
			if (mRecordFile != null && !mRecordFile.exists()) {
				mRecordFile.createNewFile();
			}
			bRet = true;
		} catch (IOException e) {
			e.printStackTrace();
			// Clearing the file on failure makes writeStreamHead and writeStreamData see no
			// target.
			mRecordFile = null;
		}
		return bRet;
	}

	/** 计算回放时间. */
	private long getLocationTime(final long timeOffSet) {
		// The offset is added in the unit of mStartTime, e.g. start 1,000,000 and offset 30,000
		// locate to 1,030,000.
		return mStartTime + timeOffSet;
	}

	/** 从Url中取出key对应的值，取不到时返回空串. */
	private String getValue(final String url, final String key) {
		String value = "";
		if (url == null || key == null) {
			return value;
		}
		if (url.length() == 0 || key.length() == 0) {
			return value;
		}
		// Lower-cases the Url, removes whitespace and splits on &, ;, /, | and ?, so
		// "UserId=5&ChannelNo=2" gives the segments "userid=5" and "channelno=2".
		String[] tempArray = url.toLowerCase().replaceAll("\\s+", "")
				.split("[&;/|?]");
		for (String tempString1 : tempArray) {
			CLog.e(this.getClass().getSimpleName(), "tempString1: " + tempString1);
			// The key is used as a regex as it stands and must be followed by '=' and at least one
			// character; when several segments match, the last one wins.
			Pattern pattern = Pattern.compile("^" + key + "=.+", 40);
			Matcher matcher = pattern.matcher(tempString1);
			if (matcher.find()) {
				CLog.e(this.getClass().getSimpleName(), "tempString2: " + matcher.group());
				String tempString2 = matcher.group();
				// Keeps everything after "key=", e.g. "channelno=12" yields "12".
				value = matcher.group().substring(key.length() + 1,
						tempString2.length());
			}
		}
		return value;
	}

	/** 初始化HcNetsdk，StreamConvert实例. */
	private void initialize() throws DNetSDKException {
		// Both instances are fetched again on every liveStart and playbackStart; either being null
		// throws before any Url parsing.
		mHcNetSDK = HCNetSDK.getInstance();
		if (mHcNetSDK == null) {
			throw new DNetSDKException(
					"initialize() get HcNetSDK instance failed!", 1000);
		}
		mStreamConvert = StreamConvert.getInstance();
		if (mStreamConvert == null) {
			throw new DNetSDKException("initialize() get StreamConvert instance failed!");
		}
	}
	
	/** 根据流头第9个字节判断是否为RTP流. */
	private boolean isRtpPacket(byte[] dataArray) {
		// Reads byte index 8 directly, so the header must hold at least nine bytes.
		if (dataArray[8] == NETSDK_RTP_STREAM_MARK ) {
			return true;
		}
		return false;
	}

	/** 解析播放Url. */
	private boolean parseLiveUrl(final String url) {
		boolean bRet = false;
		// A missing key falls back to 0; a non-numeric value throws NumberFormatException, caught
		// below, so the method returns false while the fields read before it stay set.
		String UrlTemp = url.replaceAll(" ", "");

		try {
			String temp = getValue(UrlTemp, USERID);
			if (temp.equals("")) {
				mUserId = 0;
			} else {
				mUserId = Integer.valueOf(temp);
			}
			temp = getValue(UrlTemp, CHANNELNO);
			if (temp.equals("")) {
				mChannelNo = 0;
			} else {
				mChannelNo = Integer.valueOf(temp);
			}
			temp = getValue(UrlTemp, STREAMTYPE);
			if (temp.equals("")) {
				mStreamType = 0;
			} else {
				mStreamType = Integer.valueOf(temp);
			}
			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bRet;
	}

	/** 解析回放Url. */
	private boolean parsePlaybackUrl(final String url) {
		boolean bRet = false;
		// Same rules as parseLiveUrl for userid and channelno, plus starttime and endtime read as
		// longs; mStreamType is left unchanged.
		String UrlTemp = url.replaceAll(" ", "");

		try {
			String temp = getValue(UrlTemp, USERID);
			if (temp.equals("")) {
				mUserId = 0;
			} else {
				mUserId = Integer.valueOf(temp);
			}
			temp = getValue(UrlTemp, CHANNELNO);
			if (temp.equals("")) {
				mChannelNo = 0;
			} else {
				mChannelNo = Integer.valueOf(temp);
			}
			temp = getValue(UrlTemp, STARTTIME);
			if (temp.equals("")) {
				mStartTime = 0;
			} else {
				mStartTime = Long.valueOf(temp);
			}
			temp = getValue(UrlTemp, ENDTIME);
			if (temp.equals("")) {
				mEndTime = 0;
			} else {
				mEndTime = Long.valueOf(temp);
			}
 			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return bRet;
	}

	/** 处理录像数据. */
	private synchronized void processRecordData(int dataType, byte[] array, int size) {
		// Synchronized with startRecord and stopRecord, so a chunk cannot be handled halfway
		// through setting up or tearing down a recording.
		if (array == null || size == 0) {
			return;
		}
		switch (dataType) {
		case NETSDK_DATAHEADER:
			// Each header chunk replaces the saved one and is kept whether or not recording is on;
			// the buffer is sized exactly, so array() later returns just the header bytes.
			mStreamHeadDataBuffer = ByteBuffer.allocate(size);
			for (int i = 0; i < size; i++) {
				mStreamHeadDataBuffer.put(array[i]);
			}
			break;
		default:
			// Any data type other than the header, not only NETSDK_DATASTREAM, is written while
			// recording.
			if (mRecordMark) {
				writeStreamData(array, size);
			}
			break;
		}
	}

	/** 删除录像文件. */
	private void removeRecordFile() {
		try {
			// Called when the header cannot be written, so a failed startRecord leaves no file
			// behind.
			if (mRecordFile != null) {
				mRecordFile.delete();
				mRecordFile = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 启动HcNetSdk预览. */
	private void startNetSDKForLive() throws DNetSDKException {
		if (mHcNetSDK == null) {
			throw new DNetSDKException("HcNetSDK handle failed!", 1000);
		}
		// Channel and link mode come from the parsed fields; this object is passed as the
		// RealPlayCallBack so frames arrive in fRealDataCallBack.
		NET_DVR_CLIENTINFO ClientInfo = new NET_DVR_CLIENTINFO();
		ClientInfo.lChannel = mChannelNo;
		ClientInfo.lLinkMode = mStreamType
				<< NETSDK_STREAM_TYPE_DISPLACEMENT; // 码流类型放在最高位
		ClientInfo.sMultiCastIP = null;
		mPlayId = mHcNetSDK.NET_DVR_RealPlay_V30(mUserId, ClientInfo,
				this, true);
		// A negative id throws with the SDK's last error code and leaves mNetSDKState unchanged.
		if (mPlayId < 0) {
			throw new DNetSDKException("mHcNetSDK Net_DVR_RealPlay failed!",
					mHcNetSDK.NET_DVR_GetLastError());
		}
		mNetSDKState = NETSDK_LIVE_START_STATE;
	}

	/** 启动HcNetSdk回放功能. */
	private void startNetSDKForPlayback(final long startTime,
			final long endTime) throws DNetSDKException {
		checkNetSDKHandle();
		// Rejects non-positive times and a start after the end with code 1003; equal times pass.
		if (startTime <= 0 || endTime <= 0 || startTime > endTime) {
			throw new DNetSDKException("StartTime and endTime error! StartTime: " 
					+ startTime + "EndTime: " + endTime, 1003);
		}
		NET_DVR_TIME startNetSDKTime = changeTimeToNetSDKTime(startTime);
		NET_DVR_TIME endNetSDKTime = changeTimeToNetSDKTime(endTime);
		if (startNetSDKTime == null || endNetSDKTime == null) {
			throw new DNetSDKException("startNetSDKForPlayback() StartTime and endTime error! ",
					1003);
		}
		// Order matters: the handle must exist before the data callback can be set, and the
		// callback is registered before the start command is sent so data produced once playback
		// runs reaches fPlayDataCallBack.
		mPlayBackHandler = mHcNetSDK.NET_DVR_PlayBackByTime(mUserId,
				mChannelNo, startNetSDKTime, endNetSDKTime);
		if (ERROR_HANDLE == mPlayBackHandler) {
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackByTime failed!",
					mHcNetSDK.NET_DVR_GetLastError());
		}
		if (!mHcNetSDK.NET_DVR_SetPlayDataCallBack(mPlayBackHandler, this)) {
			throw new DNetSDKException("mHcNetSDK  NET_DVR_SetPlayDataCallBack failed!",
					mHcNetSDK.NET_DVR_GetLastError());
		}
		// 1: 开始回放
		if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler,
				1, null, 0, null)) {
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 failed!",
					mHcNetSDK.NET_DVR_GetLastError());
		}
		mNetSDKState = NETSDK_PLAYBACK_START_STATE;
	}

	/** 停止HcNetSdk预览. */
	private void stopNetSDKForLive() throws DNetSDKException {
		checkNetSDKHandle();
		checkPlayIdForLive();
		// A failed SDK stop is only logged; the id and state are reset anyway so a later start is
		// not blocked.
		if (!mHcNetSDK.NET_DVR_StopRealPlay(mPlayId)) {
			CLog.e(TAG, "mHcNetSDK NET_DVR_StopRealPlay failed!ErrorCode: "
					+ mHcNetSDK.NET_DVR_GetLastError());
		}
		mPlayId = -1;
		mNetSDKState = NETSDK_LIVE_STOP_STATE;
	}

	/** 停止HcNetSdk回放. */
	private void stopNetSDKForPlayback() throws DNetSDKException {
		checkNetSDKHandle();
		checkPlayBackHandle();
		// As in stopNetSDKForLive, a failed SDK stop is logged and the handle and state are still
		// reset.
		if (!mHcNetSDK.NET_DVR_StopPlayBack(mPlayBackHandler)) {
			CLog.e(TAG, "mHcNetSDK NET_DVR_StopPlayBack failed!ErrorCode: "
					+ mHcNetSDK.NET_DVR_GetLastError());
		}
		mPlayBackHandler = -1;
		mNetSDKState = NETSDK_PLAYBACK_STOP_STATE;
	}

	/** 停止流数据录像. */
	private void stopWriteStreamData() {
		// Matches how writeStreamHead opened output: RTP stops and releases the converter
		// instance, otherwise the raw stream is flushed and closed and the finally clears both
		// file fields even when close fails.
		if (mIsRtpStream) {
			if (-1 == mStreamConvertIndex || mStreamConvert == null) {
				return;
			}
			mStreamConvert.Stop(mStreamConvertIndex);
			mStreamConvert.Release(mStreamConvertIndex);
			mStreamConvertIndex = -1;
		} else {
			try {
				if (mRecordFileOutputStream == null) {
					return;
				}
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

	/** 写流数据. */
	private boolean writeStreamData(byte[] array, int size) {
		boolean bRet = false;
		if (array == null || size <= 0) {
			return bRet;
		}

		// RTP chunks go to the converter, which writes the file itself; raw chunks are appended to
		// the stream opened by writeStreamHead, or to a new one if none exists.
		if (mIsRtpStream) {
			if (mStreamConvert == null || -1 == mStreamConvertIndex) {
				return bRet;
			}
			mStreamConvert.InputData(mStreamConvertIndex, 0, array, size);
		} else {
			try {
				if (mRecordFile == null) {
					return bRet;
				}
				if (mRecordFileOutputStream == null) {
					mRecordFileOutputStream = new FileOutputStream(mRecordFile);
				}
				mRecordFileOutputStream.write(array, 0, size);
			} catch (Exception e) {
				// A write error returns false; processRecordData ignores the result, so recording
				// goes on with later chunks.
				e.printStackTrace();
				return bRet;
			}
		}
		bRet = true;
		return bRet;
	}
	
	/** 写入流头数据，RTP流交给StreamConvert转换. */
	private boolean writeStreamHead(File recordFile) {
		boolean writeMark = false;
		// Without a saved header nothing is recorded, so startRecord fails until a header chunk
		// has arrived.
		if (recordFile == null || mStreamHeadDataBuffer == null) {
			return writeMark;
		}
		byte[] streamHeadArray = mStreamHeadDataBuffer.array();
		if (streamHeadArray == null || streamHeadArray.length == 0) {
			mStreamHeadDataBuffer = null;
			return writeMark;
		}
		// The header alone decides the output path for the whole recording.
		mIsRtpStream = isRtpPacket(streamHeadArray);
		if (mIsRtpStream) {
			if (mStreamConvert == null) {
				return writeMark;
			}
			// The converter instance is built from the header and started with the output path; if
			// start fails it is released and the index reset to -1 so writeStreamData drops
			// chunks.
			mStreamConvertIndex = mStreamConvert.Create(streamHeadArray, 
					streamHeadArray.length, 2);
			if (-1 == mStreamConvertIndex) {
				return writeMark;
			}
			if (!mStreamConvert.Start(mStreamConvertIndex, null, recordFile.getAbsolutePath())) {
				mStreamConvert.Release(mStreamConvertIndex);
				mStreamConvertIndex = -1;
				return writeMark;
			}
		} else {
			try {
				// In the raw path the header bytes become the first bytes of the file, ahead of
				// every stream chunk.
				if (mRecordFileOutputStream == null) {
					mRecordFileOutputStream = new FileOutputStream(recordFile);
				}
				mRecordFileOutputStream.write(streamHeadArray,
						0, streamHeadArray.length);
			} catch (Exception e) {
				e.printStackTrace();
				mRecordFileOutputStream = null;
				mStreamHeadDataBuffer = null;
				return writeMark;
			}
		}
		writeMark = true;
		return writeMark;
	}
	
	@Override
	public void fPlayDataCallBack(int iPlayHandle, int iDataType, byte[] array, int size) {
		// The listener sees each chunk first, then the chunk goes to recording; the handle
		// argument is not used.
		if (mDataAndMessageListener != null) {
			mDataAndMessageListener.onDataCallback(iDataType, array, size);
		}
		processRecordData(iDataType, array, size);
	}

	@Override
	public void fRealDataCallBack(int iRealHandle, int iDataType, byte[] array, int size) {
		// Live data takes the same path as playback data.
		if (mDataAndMessageListener != null) {
			mDataAndMessageListener.onDataCallback(iDataType, array, size);
		}
		processRecordData(iDataType, array, size);
	}

	@Override
	public int getPlaybackPosition() throws DNetSDKException {
		checkNetSDKHandle();
		return mHcNetSDK.NET_DVR_GetPlayBackPos(mPlayBackHandler);
	}

	@Override
	public void liveStart(final Uri liveUrl) throws DNetSDKException {
		// Null check, SDK instances, Url parsing, then real play; a parse failure throws 1002
		// before any SDK call.
		if (liveUrl == null) {
			throw new DNetSDKException("DNetSDKEngine start failed!", 1001);
		}
		initialize();
		if (!parseLiveUrl(liveUrl.toString())) {
			throw new DNetSDKException("initialize(url) parse failed!", 1002);
		}
		startNetSDKForLive();
	}

	@Override
	public void liveStop() {
		// Errors, including stopping with no active preview, are printed rather than thrown.
		try {
			stopNetSDKForLive();
		} catch (DNetSDKException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void playbackFast() throws DNetSDKException {
		// Both handle checks throw before any control call; pause, resume and slow follow the same
		// pattern.
		checkNetSDKHandle();
		checkPlayBackHandle();
		// 5: 快放
		if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler,
				5, null, 0, null)) {
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Fast failed!",
					mHcNetSDK.NET_DVR_GetLastError());
		}
	}

	@Override
	public void playbackLocate(final long timeOffSet) throws DNetSDKException {
		// Restarts rather than seeks: the running handle is stopped and a new one opened from
		// mStartTime plus the offset to mEndTime, e.g. start 10,000 ms and offset 5,000 ms give
		// 15,000 ms to mEndTime.
		if (mNetSDKState == NETSDK_PLAYBACK_START_STATE) {
			playbackStop();
		}
		startNetSDKForPlayback(getLocationTime(timeOffSet), mEndTime);
	}

	@Override
	public void playbackLocate(final long timeOffSet, final Uri url)
			throws DNetSDKException {
		if (mNetSDKState == NETSDK_PLAYBACK_START_STATE) {
			playbackStop();
		}
		// The new Url replaces user, channel and both times before the offset is applied, so the
		// offset counts from the new starttime.
		if (!parsePlaybackUrl(url.toString())) {
			throw new DNetSDKException("initialize(url) parse failed!", 1002);
		}
		startNetSDKForPlayback(getLocationTime(timeOffSet), mEndTime);
	}

	@Override
	public void playbackPause() throws DNetSDKException {
		checkNetSDKHandle();
		checkPlayBackHandle();
		// 3: 暂停
		if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler,
				3, null, 0, null)) {
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Pause failed!",
					mHcNetSDK.NET_DVR_GetLastError());
		}
	}

	@Override
	public void playbackResume() throws DNetSDKException {
		checkNetSDKHandle();
		checkPlayBackHandle();
		// 4: 恢复播放
		if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler,
				4, null, 0, null)) {
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Resume failed!",
					mHcNetSDK.NET_DVR_GetLastError());
		}
	}

	@Override
	public void playbackSlow() throws DNetSDKException {
		checkNetSDKHandle();
		checkPlayBackHandle();
		// 6: 慢放
		if (!mHcNetSDK.NET_DVR_PlayBackControl_V40(mPlayBackHandler,
				6, null, 0, null)) {
			throw new DNetSDKException("mHcNetSDK  NET_DVR_PlayBackControl_V40 Play Slow failed!",
					mHcNetSDK.NET_DVR_GetLastError());
		}
	}

	@Override
	public void playbackStart(final Uri url) throws DNetSDKException {
		// Plays the full parsed range from starttime to endtime.
		initialize();
		if (!parsePlaybackUrl(url.toString())) {
			throw new DNetSDKException("initialize(url) parse failed!", 1002);
		}
		startNetSDKForPlayback(mStartTime, mEndTime);
	}

	@Override
	public void playbackStop() {
		try {
			// Exceptions from the checks are printed, so a second stop only prints the check's
			// exception.
			stopNetSDKForPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setDataAndMessageListener(DataAndMessageCallback listener) {
		// A null listener is logged and ignored, so an existing listener cannot be cleared this
		// way.
		if (listener == null) {
			CLog.e(TAG, "setDataAndMessageListener() failed: DataAndMessageCallback is null!");
			return;
		}
		mDataAndMessageListener = listener;
	}

	@Override
	public synchronized boolean startRecord(final String dirName, final String fileName) {
		boolean bRet = false;
		// Recording needs a started live or playback session.
		if (mNetSDKState != NETSDK_LIVE_START_STATE && mNetSDKState != NETSDK_PLAYBACK_START_STATE) {
			return bRet;
		}
		// A running recording is closed first, so its converter and stream are not overwritten.
		stopRecord();
		// File creation comes before the header; if the header cannot be written the new file is
		// deleted and recording stays off.
		if (createRecordFile(dirName, fileName)) {
			if (!writeStreamHead(mRecordFile)) {
				removeRecordFile();
				return bRet;
			}
			// Set only after output is ready, so processRecordData writes no chunk before the
			// header.
			mRecordMark = true;
			bRet = true;
		}

		return bRet;
	}

	@Override
	public synchronized void stopRecord() {
		// Only an active recording is torn down, so a second call does nothing.
		if (mRecordMark) {
			mRecordMark = false;
			stopWriteStreamData();
		}
	}
}
