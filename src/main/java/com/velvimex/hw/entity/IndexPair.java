/*
 * Two public ints that start at -1 until a caller assigns them.
 */
package com.velvimex.hw.entity;

public class IndexPair {
	public int first = -1;

	public int second = -1;
}
