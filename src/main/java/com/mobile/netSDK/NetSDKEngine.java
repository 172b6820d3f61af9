/*
 * Declares the contract for live preview, time-range playback and recording of the received
 * stream, plus registration of a listener for raw data chunks. Playback controls act on a session
 * begun with playbackStart, and startRecord and stopRecord act on whichever session is running.
 */
package com.mobile.netSDK;

import android.net.Uri;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.PNetSDKException;

public interface NetSDKEngine {

	/**
	 * Data-type codes passed with callback chunks; DNetSDKEngine keeps NETSDK_DATAHEADER chunks as
	 * the recording header and treats every other type as stream data.
	 */
	public static final int NETSDK_DATAHEADER = 1;
	public static final int NETSDK_DATASTREAM = 2;

	/** 获取回放位置. */
	public int getPlaybackPosition() throws DNetSDKException;

	/** 根据Url启动预览. */
	public void liveStart(final Uri url) throws DNetSDKException,
			PNetSDKException;

	/** 停止预览. */
	public void liveStop();

	/** 回放快放. */
	public void playbackFast() throws DNetSDKException, PNetSDKException;

	/** 按时间偏移定位回放. */
	public void playbackLocate(final long timeOffSet) throws DNetSDKException,
			PNetSDKException;

	/** 按新的Url和时间偏移定位回放. */
	public void playbackLocate(final long timeOffSet, final Uri url)
			throws DNetSDKException, PNetSDKException;

	/** 回放暂停. */
	public void playbackPause() throws DNetSDKException, PNetSDKException;

	/** 回放恢复（由暂停状态到正常播放状态）. */
	public void playbackResume() throws DNetSDKException, PNetSDKException;

	/** 回放慢放. */
	public void playbackSlow() throws DNetSDKException, PNetSDKException;

	/** 根据Url启动回放. */
	public void playbackStart(final Uri url) throws DNetSDKException,
			PNetSDKException;

	/** 停止回放. */
	public void playbackStop();

	/** 设置数据和消息回调. */
	public void setDataAndMessageListener(final DataAndMessageCallback listener);

	/** 根据路径开始录像. */
	public boolean startRecord(final String dirName, final String fileName);

	/** 停止录像. */
	public void stopRecord();
}
