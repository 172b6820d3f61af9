package com.velvimex.hw.ui.component.wheel;

import com.velvimex.hw.ui.component.NumberWheelAdapter;

import java.util.List;

/**
 * Labels for a wheel: a list of numbers (e.g. years), or a min..max range with a format such as
 * "%02d".
 */
public class WheelAdapter extends NumberWheelAdapter {
	public WheelAdapter(List<Integer> entries) {
		super(entries);
	}

	public WheelAdapter(int minValue, int maxValue, String format) {
		super(minValue, maxValue, format);
	}
}
