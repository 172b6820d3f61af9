/*
 * Request data for creating a view: a session ID and the View to add, set through the two-argument
 * constructor or directly.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 新增视图的参数类
 *
 */
public class AddViewParam extends BaseParam {

	public AddViewParam() {
	}

	public AddViewParam(String sessionID, View view) {
		this.sessionID = sessionID;
		this.view = view;
	}

	/**
	 * 会话ID
	 */
	public String sessionID;
	/** 视图信息 */
	public View view;
}
