/*
 * Callback with two hooks: one takes a time as a long, the other a Calendar date.
 */
package com.velvimex.hw.ui.component;

import java.util.Calendar;

public interface DateChangeListener {
	void onTimeChanged(long time);

	void onDateChanged(Calendar calendar);
}
