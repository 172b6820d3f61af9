/*
 * Request data for adding a camera to a favorites group, or removing it from one, within a
 * session.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class EditFavoriteCameraParam extends BaseParam {

	/**
	 * Arguments follow the field order: sessionID, cameraID, groupID, collected.
	 */
	public EditFavoriteCameraParam(String sessionID, String cameraID, int groupID, boolean collected) {
		this.sessionID = sessionID;
		this.cameraID = cameraID;
		this.groupID = groupID;
		this.collected = collected;
	}

	public EditFavoriteCameraParam() {

	}

	public String sessionID;
	/**
	 * cameraID
	 */
	public String cameraID;

	/**
	 * 收藏组
	 */
	public int groupID;

	/**
	 * 设备是否收藏, true为设为收藏,false为取消收藏
	 */
	public boolean collected;
}
