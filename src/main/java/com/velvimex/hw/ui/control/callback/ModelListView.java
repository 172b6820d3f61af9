/*
 * Index-addressed list view of IUIArea entries. It supports add, insert, replace and remove by
 * position or by value, plus a selected entry, sorting, refresh and change notification.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.model.IUIArea;

public interface ModelListView {
    void add(IUIArea area);

    void clear();

    int getCount();

    IUIArea getAt(int index);

    IUIArea getSelected();

    void insertAt(int index, IUIArea area);

    void refresh();

    void remove(IUIArea area);

    void removeAt(int index);

    void setAt(int index, IUIArea area);

    void notifyChanged();

    void sort();
}
