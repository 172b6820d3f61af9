package com.velvimex.hw.business.upload;

import com.velvimex.hw.errormanager.ErrorInfo;

public abstract interface LoginService {
	/**
	 * Error details come from getLastError, not from the boolean login results.
	 */
	public abstract ErrorInfo getLastError();

	public abstract boolean login(String server,
			String userName, String password);

	/**
	 * Takes login's three arguments plus verifyCode, loginType, clientAddress and the rsm flag.
	 */
	public abstract boolean loginExtended(String server,
			String userName, String password, String verifyCode,
			int loginType, String clientAddress, boolean rsm);
}
