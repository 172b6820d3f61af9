/*
 * Carries a server string and a port; the port starts at -1 until a caller sets it.
 */
package com.velvimex.hw.business.domain.param;

public class CreateServerParam {
	public int port;
	public String server;

	public CreateServerParam() {
		port = -1;
	}
}
