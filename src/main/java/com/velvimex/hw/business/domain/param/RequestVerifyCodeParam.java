/*
 * Carries a user name, a device identifier and size, width and height, where all three ints start
 * at -1.
 */
package com.velvimex.hw.business.domain.param;

public class RequestVerifyCodeParam {
	public int size;
	public int width;
	public int height;
	public String userName;
	public String deviceIdentifer;

	public RequestVerifyCodeParam() {
		size = -1;
		width = -1;
		height = -1;
	}
}
