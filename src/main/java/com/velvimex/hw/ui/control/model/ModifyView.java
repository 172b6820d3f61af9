package com.velvimex.hw.ui.control.model;

import java.util.List;

import com.velvimex.hw.business.domain.DOModifyView;
import com.velvimex.hw.business.domain.DOViewItem;

/**
 * A view being added or edited: the name and items the natives read from DOModifyView's fields.
 */
public class ModifyView extends DOModifyView {

	/** The live view's add dialog hands the view's name on under this name (AddViewTask). */
	public void setSessionId(String viewName) {
		this.name = viewName;
	}

	public void setViewItems(List<? extends DOViewItem> viewItems) {
		this.items = viewItems == null ? null : viewItems.toArray(new DOViewItem[0]);
	}

	public void setViewName(String viewName) {
		this.name = viewName;
	}
}
