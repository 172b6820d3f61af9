/*
 * Plain two-float coordinate pair, with both fields starting at zero.
 */
package com.velvimex.hw.business.domain;

public class DOPoint {

	public float x = 0;
	public float y = 0;
}
