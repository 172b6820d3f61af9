/*
 * Holds shared sizes; CREATE_NUM (32) sets the starting length of response arrays.
 */
package com.rensabex.net;

public class LocalConstant {

	public static final int CREATE_NUM = 0x20;

	// 录像数量
	public static final int RECORD_NUM = 0xfa0;

}
