package com.velvimex.hw.ui.component;

/**
 * Receives a number identifying which dialog button was pressed.
 */
public interface OnDialogButtonListener {
    void onButtonClick(int which);
}
