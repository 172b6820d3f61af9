package com.rensabex.net.entity;

import com.rensabex.net.LocalConstant;

/**
 * All flags default to false, and device is created up front so it is not null before being
 * filled.
 */
public class Camera {

	/**
	 * cameraName
	 */
	public String name;
	/** cameraID */
	public String id;

	/** 所属区域ID */
	public String areaID;
	/** 所属区域名称 */
	public String areaName;
	/**
	 * 设备协议类型
	 */
	public int protocolType;
	/** 镜头类型 */
	public int cameraType;
	/** 所属设备 */
	public Device device = new Device();
	/** 收藏组ID */
	public int groupID;
	/** 是否收藏 */
	public boolean isCollected;
	/** 是否支持预览 */
	public boolean isLiveView;
	/** 是否支持回放 */
	public boolean isPlayback;
	/** 是否支持云台操作 */
	public boolean isPTZControl;
	/** 是否在线 */
	public boolean isOnline;
	/** 是否级联设备 */
	public boolean isCascade;
	/** smsID */
	public int smsID;
	/** 上墙对应acs的IP */
	public String acsIP;
	/** 上墙对应acs的端口 */
	public int acsPort;
	/** resourceID用于上墙请求信息 */
	public String resourceID;
	/** fecPlaceType */
	public int fecPlaceType;
	/**
	 * 摄像机通道号
	 */
	public int channelNo;
	/** recordPos */
	public String recordPos;
	/** userCapability */
	public String userCapability;
	/** 是否可以手动录像 */
	public boolean isManualRecording;

	/**
	 * Preallocated with 32 null slots. Settings that are not filled stay null.
	 */
	public RecordingSetting[] recordingSettings = new RecordingSetting[LocalConstant.CREATE_NUM];

}
