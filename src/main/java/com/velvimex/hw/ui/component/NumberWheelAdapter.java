/*
 * Supplies the item count, the labels and a width hint for a wheel of numbers. The numbers are
 * either an explicit list of integers or a contiguous range from minValue to maxValue, which
 * defaults to 0 to 9. Range labels can be printed through an optional format string. Count and
 * label lookups check the values list first, then the entries list, then fall back to the range.
 */
package com.velvimex.hw.ui.component;

import java.util.List;

public class NumberWheelAdapter implements ListDataSource {
	private int minValue;
	private List<Integer> values;
	private String format;
	private int maxValue;
	private List<Integer> entries;

	public NumberWheelAdapter() {
		this(0, 9);
	}

	public NumberWheelAdapter(int minValue, int maxValue) {
		this(minValue, maxValue, null);
	}

	/**
	 * Labels are the entries' own strings.
	 */
	public NumberWheelAdapter(List<Integer> entries) {
		this.entries = entries;
	}

	public NumberWheelAdapter(int minValue, int maxValue, String format) {
		super();
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	@Override
	public int getCount() {
		// The range count is inclusive: min 3 and max 7 give 5 items.
		int count = this.values == null ? (this.entries == null ? this.maxValue 
				- this.minValue + 1 : this.entries.size())
				 : this.values.size();
		return count;
	}

	@Override
	public String getItemName(int index) {
		String name;
		if(this.values != null) {
			name = String.format(this.format, this.values.get(index));
		}
		else if(this.entries != null) {
			name = this.entries.get(index).toString();
		}
		else if(index >= 0 && index < this.getCount()) {
			int value = this.minValue + index;
			if(this.format != null) {
				name = String.format(this.format, Integer.valueOf(value));
			}
			else {
				name = Integer.toString(value);
			}
		}
		else {
			name = null;
		}

		return name;
	}

	@Override
	public int getMaximumLength() {
		// A text width in characters, e.g. min -5 and max 12 give 3.
		int length;
		if(this.values != null) {
			length = 2;
		}
		else if(this.entries != null) {
			// Entries report a fixed width of 4, whatever their real string lengths.
			length = 4;
		}
		else {
			// 最大位数，负数多算一位符号
			length = Integer.toString(Math.max(Math.abs(this.maxValue)
					, Math.abs(this.minValue))).length();
			if(this.minValue < 0) {
				length = length + 1;
			}
		}

		return length;
	}
}
