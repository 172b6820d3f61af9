/*
 * Carries the DOModifyView to add in one public field.
 */
package com.velvimex.hw.business.domain.param;

import com.velvimex.hw.business.domain.DOModifyView;

public class AddViewParam {
	public DOModifyView view;
}
