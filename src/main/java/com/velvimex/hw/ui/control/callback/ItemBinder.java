/*
 * Binds the item at a position, passing the ItemSelectListener to notify.
 */
package com.velvimex.hw.ui.control.callback;

public interface ItemBinder {
    void bindItem(ItemSelectListener listener, int position);
}
