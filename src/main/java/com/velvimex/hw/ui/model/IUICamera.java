/*
 * Serializable camera as the UI sees it: name, online state, zero-channel and fish type,
 * capability flags for PTZ, live view, playback and two-way audio, parent area, manufacturer,
 * collected state, and a request for an image of a given type.
 */
package com.velvimex.hw.ui.model;

import android.graphics.Bitmap;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;

import java.io.Serializable;

public interface IUICamera extends Serializable {

	String getName();

	boolean isOnline();

	boolean isZeroChannel();

	boolean hasConfigRecord();

	int getFishType();

	/**
	 * 是否是云台摄像机
	 */
	boolean getIsPTZControl();

	IUIArea getFather();

	/**
	 * 厂商id
	 */
	int getManufacturer();

	/**
	 * 是否被收藏
	 */
	boolean isCollected();

	Bitmap requestCameraImage(CAMERA_IMAGE_TYPE type);

	boolean isHikDevice();

	/**
	 * 流能力，是否支持预览
	 */
	boolean getCanLiveView();

	/**
	 * 流能力，是否支持回放
	 */
	boolean getCanPlayback();

	/**
	 * 流能力，是否支持语音对讲
	 */
	boolean getCanTwoWayAudio();

}
