/*
 * Request data for deleting a view: the session ID and the int viewID of the view to remove.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 删除视图的参数类
 *
 */
public class DeleteViewParam extends BaseParam {

	public DeleteViewParam(String sessionID, int viewID) {
		this.sessionID = sessionID;
		this.viewID = viewID;
	}

	public DeleteViewParam() {

	}

	/**
	 * 会话ID
	 */
	public String sessionID;

	/**
	 * 被删除的视图的ID
	 */
	public int viewID;
}
