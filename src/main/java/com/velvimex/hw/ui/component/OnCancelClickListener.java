package com.velvimex.hw.ui.component;

/**
 * Callback for when the user cancels a waiting dialog.
 */
public interface OnCancelClickListener {
    void onCancelClick();
}
