/*
 * One page of areas; hasMoreData tells whether another page follows.
 */
package com.velvimex.hw.ui.model;

import java.util.List;

public interface IUIAreaPage {

	List<IUIArea> getAreas();

	boolean hasMoreData();
}
