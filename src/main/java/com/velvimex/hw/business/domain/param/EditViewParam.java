/*
 * Carries the DOModifyView for an edit-view request in one field.
 */
package com.velvimex.hw.business.domain.param;

import com.velvimex.hw.business.domain.DOModifyView;

public class EditViewParam {
	public DOModifyView modView;
}
