/*
 * Carries login values as public fields; loginType starts at -1, isRSM starts at false, and each
 * string stays null until set.
 */
package com.velvimex.hw.business.domain.param;

public class LoginParam {
	public int loginType;
	public String username;
	public String password;
	public String deviceIdentifer;
	public String appType;
	public String clientAddress;
	public String verifyCode;
	public boolean isRSM;

	public LoginParam() {
		loginType = -1;
		isRSM = false;
	}
}
