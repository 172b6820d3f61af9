package com.velvimex.hw.ui.component;

/**
 * 列表数据源
 */
public interface ListDataSource {
	/**
	 * 列表数据项数目
	 */
	int getCount();

	/**
	 * 选中的列表数据项索引
	 */
	int getSelectedIndex();

	/**
	 * 列表数据项名称
	 */
	String getItemName(int index);
}
