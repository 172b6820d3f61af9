/*
 * Declares a recorder and data writer: opening a file; writing byte data either whole or up to a
 * given length; checking data; flushing and closing; and starting or stopping a recording for a
 * DeviceLoginParam, either now or at a given time and GeoLocation. It also holds four public byte
 * array constants and reports progress, readiness, open state and recording state.
 */
package com.velvimex.hw.business.upload;

import com.velvimex.hw.business.upload.listener.UploadListener;
import com.velvimex.hw.entity.DeviceLoginParam;
import com.velvimex.hw.entity.GeoLocation;
import com.velvimex.hw.entity.WindowLayout;

public abstract interface RecordController {
	// key bytes, placeholder values
	public static final byte[] KEY_1 = { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			1 };
	public static final byte[] KEY_2 = { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			2 };
	public static final byte[] KEY_3 = { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			3 };
	public static final byte[] KEY_4 = { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			4 };

	public abstract boolean checkData(byte[] data);

	public abstract void close();

	public abstract void flush();

	public abstract double getProgress();

	public abstract void init();

	public abstract boolean isOpen();

	public abstract boolean isReady();

	public abstract boolean isRecording();

	public abstract boolean openFile(String path);

	public abstract void setListener(UploadListener listener);

	/**
	 * Takes a WindowLayout, unlike the record methods, which take a DeviceLoginParam.
	 */
	public abstract boolean startDownload(WindowLayout layout);

	public abstract boolean startRecord(
			DeviceLoginParam param);

	/**
	 * The At variants add a long time and a GeoLocation to the same DeviceLoginParam that
	 * startRecord and stopRecord take.
	 */
	public abstract boolean startRecordAt(
			DeviceLoginParam param,
			long time, GeoLocation location);

	public abstract boolean stopRecord(
			DeviceLoginParam param);

	public abstract boolean stopRecordAt(
			DeviceLoginParam param,
			long time, GeoLocation location);

	public abstract boolean writeData(byte[] data);

	/**
	 * Unlike writeData, takes a separate int length along with the array.
	 */
	public abstract boolean writeDataLength(byte[] data,
			int length);
}
