/*
 * One page of cameras; hasMoreData tells whether more follow.
 */
package com.velvimex.hw.ui.model;

import java.util.List;

public interface IUICameraPage {

	List<IUICamera> getCameras();

	boolean hasMoreData();
}
