/*
 * Carries a DOCamera and an int type; the type starts at -1 until set.
 */
package com.velvimex.hw.business.domain.param;

import com.velvimex.hw.business.domain.DOCamera;

public class GetPermissionParam {
	public int type;
	public DOCamera camera;

	public GetPermissionParam() {
		type = -1;
	}
}
