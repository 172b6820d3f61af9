/*
 * Request data for marking or unmarking one alarm, identified by its guid within a session;
 * alarmMarked carries the new state.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class EditAlarmParam extends BaseParam {

	public EditAlarmParam(String sessionID, String alarmGuid, boolean alarmMarked) {
		this.sessionID = sessionID;
		this.alarmGuid = alarmGuid;
		this.alarmMarked = alarmMarked;
	}

	public EditAlarmParam() {
	}

	public String sessionID;

	public String alarmGuid;

	public boolean alarmMarked;
}
