/*
 * Notified with the selected item's string value.
 */
package com.velvimex.hw.ui.control.callback;

public interface ItemSelectListener {
    void onSelected(String item);
}
