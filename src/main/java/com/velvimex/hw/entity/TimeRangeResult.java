/*
 * Exposes a TimeRange list and a boolean more flag, with no setters.
 */
package com.velvimex.hw.entity;

import java.util.List;

public class TimeRangeResult {
	private boolean more;

	private List<TimeRange> ranges;

	public List<TimeRange> getRanges() {
		return ranges;
	}

	public boolean isMore() {
		return more;
	}
}
