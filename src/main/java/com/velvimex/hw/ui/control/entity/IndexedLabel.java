/*
 * Immutable pair of an integer index and a text label; SelectableItemGroup holds these as its
 * choices.
 */
package com.velvimex.hw.ui.control.entity;

public class IndexedLabel {
    private int index;
    private String label;

    /**
     * Leaves index at 0 and label null.
     */
    public IndexedLabel() {

    }

    public IndexedLabel(int index, String label) {
        this.index = index;
        this.label = label;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }
}
