/*
 * Carries push registration fields; deviceType starts at -1 and each string stays null.
 */
package com.velvimex.hw.business.domain.param;

public class RegisterPushParam {
	public int deviceType;
	public String deviceIdentifer;
	public String appType;
	public String tokenID;

	public RegisterPushParam() {
		deviceType = -1;
	}
}
