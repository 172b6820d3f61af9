/*
 * Request data for one camera's details, looked up by cameraID.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 搜索镜头详情的参数类
 */
public class CameraParam extends BaseParam {

	/**
	 * clientPrivateKey is not a constructor argument and stays null until it is set directly.
	 */
	public CameraParam(String sessionID, String cameraID) {
		this.sessionID = sessionID;
		this.cameraID = cameraID;
	}

	public CameraParam() {
	}

	public String sessionID;

	/**
	 * cameraId
	 */
	public String cameraID;
	public String clientPrivateKey;
}
