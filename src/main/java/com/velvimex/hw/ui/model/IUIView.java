/*
 * A saved view: its split type, its name and the camera item for each window.
 */
package com.velvimex.hw.ui.model;

import java.io.Serializable;
import java.util.List;

public interface IUIView extends Serializable {

	int getSpliteType();

	String getViewName();

	List<IUIViewItem> getuiViewItems();
}
