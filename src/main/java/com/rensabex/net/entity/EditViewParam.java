/*
 * Request data for updating an existing view: the session ID and the edited View.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class EditViewParam extends BaseParam {

	public EditViewParam(String sessionID, View view) {
		this.sessionID = sessionID;
		this.view = view;
	}

	public EditViewParam() {
	}

	public String sessionID;
	public View view;
}
