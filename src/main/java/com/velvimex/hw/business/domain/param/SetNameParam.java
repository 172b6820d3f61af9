/*
 * Carries one name string in a public field, null by default.
 */
package com.velvimex.hw.business.domain.param;

public class SetNameParam {
	public String name;
}
