/*
 * Carries one DOCamera in a public field for a set-camera request.
 */
package com.velvimex.hw.business.domain.param;

import com.velvimex.hw.business.domain.DOCamera;

public class SetCameraParam {
	public DOCamera camera;
}
