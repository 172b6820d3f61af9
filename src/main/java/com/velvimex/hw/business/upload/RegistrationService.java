/*
 * Declares one register call that takes seven strings and returns an ErrorInfo rather than a
 * boolean.
 */
package com.velvimex.hw.business.upload;

import com.velvimex.hw.errormanager.ErrorInfo;

public abstract interface RegistrationService {
	public abstract ErrorInfo register(String userName,
			String password, String deviceId, String appType,
			String tokenId, String clientAddress, String verifyCode);
}
