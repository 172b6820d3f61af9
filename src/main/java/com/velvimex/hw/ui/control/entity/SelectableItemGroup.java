/*
 * Titled list of IndexedLabel choices with an id and one selected position, which starts at 0;
 * callers fill the list through getItems.
 */
package com.velvimex.hw.ui.control.entity;

import java.util.ArrayList;
import java.util.List;

public class SelectableItemGroup {
    private int id;
    private List<IndexedLabel> items = new ArrayList<>();
    private int selectedIndex = 0;
    private String title;

    public SelectableItemGroup(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<IndexedLabel> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // There is no bounds check here; a bad index fails only later, in getSelectedItem.
        this.selectedIndex = selectedIndex;
    }

    public IndexedLabel getSelectedItem() {
        // Throws IndexOutOfBoundsException when the index is out of range, which includes the
        // default 0 on an empty list.
        return items.get(selectedIndex);
    }
}
