/*
 * Carries an array of DOViewItem, null until a caller assigns it.
 */
package com.velvimex.hw.business.domain.param;

import com.velvimex.hw.business.domain.DOViewItem;

public class SetViewItemsParam {
	public DOViewItem[] items;
}
