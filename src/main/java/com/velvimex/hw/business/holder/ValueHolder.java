/*
 * Wraps one private int that the constructor sets to 0.
 */
package com.velvimex.hw.business.holder;

public class ValueHolder {
	private int value;

	public ValueHolder() {
		value = 0;
	}
}
