/*
 * Carries one int window number, which is 0 by default because the class has no constructor.
 */
package com.velvimex.hw.business.domain.param;

public class SetWindowNoParam {
	public int windowNo;
}
