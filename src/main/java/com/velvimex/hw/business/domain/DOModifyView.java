/*
 * Holder for a view's type (-1 until set), name and window items.
 */
package com.velvimex.hw.business.domain;

public class DOModifyView {

	public int type = -1;
	
	public String name;
	
	public DOViewItem[] items;
}
