package com.velvimex.hw.ui.component;

/**
 * Callback run when the user confirms an action.
 */
public interface OnConfirmListener {
    void onConfirm();
}
