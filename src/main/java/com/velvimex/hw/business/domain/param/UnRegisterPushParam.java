/*
 * Carries the device identifier string for a push unregistration request.
 */
package com.velvimex.hw.business.domain.param;

public class UnRegisterPushParam {
	public String deviceIdentifer;
}
