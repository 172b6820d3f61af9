/*
 * Holds start and end Calendars plus a label and note; only the two Calendars have getters.
 */
package com.velvimex.hw.entity;

import java.util.Calendar;

public class TimeRange {
	private Calendar start;

	private Calendar end;

	private String label = null;

	private String note = null;

	public Calendar getStart() {
		return start;
	}

	public Calendar getEnd() {
		return end;
	}
}
