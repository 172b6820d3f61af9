/*
 * Adapts the domain view to the UI view interface, forwarding its name and split type and exposing
 * its items as UI view items.
 */
package com.velvimex.hw.ui.control.model;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOView;
import com.velvimex.hw.business.domain.DOViewItem;
import com.velvimex.hw.ui.model.IUIView;
import com.velvimex.hw.ui.model.IUIViewItem;

import java.util.ArrayList;
import java.util.List;

public class View extends DOView implements IUIView {

    @Override
    public String getViewName() {
        return super.getName();
    }

    @Override
    public int getSpliteType() {
        return super.getSpliteType();
    }

    @Override
    public List<IUIViewItem> getuiViewItems() {
        // Each DOViewItem is cast to IUIViewItem; empty or missing items give an empty, non-null
        // list.
        List<DOViewItem> viewItems = super.getViewItems();
        List<IUIViewItem> uiViewItems = new ArrayList<IUIViewItem>();
        if (!SystemUtil.isListEmpty(viewItems)) {
            for (DOViewItem viewItem : viewItems) {
                uiViewItems.add((IUIViewItem) viewItem);
            }
        }
        return uiViewItems;
    }
}
