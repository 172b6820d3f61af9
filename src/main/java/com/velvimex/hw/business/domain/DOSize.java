/*
 * Width and height pair, where -1 in a field marks it unset.
 */
package com.velvimex.hw.business.domain;

public class DOSize {

	/**
	 * 宽度
	 */
	public int width = -1;

	/**
	 * 高度
	 */
	public int height = -1;
}
