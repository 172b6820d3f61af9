/*
 * Carries one int type, which the constructor sets to -1.
 */
package com.velvimex.hw.business.domain.param;

public class SetTypeParam {
	public int type;

	public SetTypeParam() {
		type = -1;
	}
}
