/*
 * Read-only alarm for the UI: source, title, event type, mark state, creation time, location
 * arguments and related cameras.
 */
package com.velvimex.hw.ui.model;

import java.util.Calendar;
import java.util.List;

public interface IUIAlarm {

	String getSourceName();

	String getAlarmCreateDate();

	String getTitle();

	int getAlarmEventType();
	
	boolean getAlarmIsMarked();
	
	Calendar getCreateTime();

	List<String> getLocArgs();

	List<IUICamera> getCameraList();
}
