/*
 * Carries one DOView in a public field for a create-modify-view request.
 */
package com.velvimex.hw.business.domain.param;

import com.velvimex.hw.business.domain.DOView;

public class CreateModifyViewParam {
	public DOView view;
}
