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
	 * 最长的列表数据项名称的字符数
	 */
	int getMaximumLength();

	/**
	 * 列表数据项名称
	 */
	String getItemName(int index);
}
