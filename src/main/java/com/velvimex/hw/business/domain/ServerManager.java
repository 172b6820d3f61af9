/*
 * Passes the server parameters, the KeepAliveCB and the JNIError holder unchanged to a native
 * method and returns the DOServer that method gives back.
 */
package com.velvimex.hw.business.domain;

import com.velvimex.hw.business.domain.param.CreateServerParam;

public class ServerManager {
	private native DOServer CreateServer(CreateServerParam param,
			KeepAliveCB keepAliveCB, JNIError error);

	public DOServer createServer(CreateServerParam param,
			KeepAliveCB keepAliveCB, JNIError error) {
		return CreateServer(param, keepAliveCB, error);
	}
}
