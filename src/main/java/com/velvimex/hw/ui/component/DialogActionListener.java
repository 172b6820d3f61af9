/*
 * Receives a clicked button's index; DeviceNumberDialog sends 1 for left and 2 for right.
 */
package com.velvimex.hw.ui.component;

public interface DialogActionListener {
    void onButtonClicked(int buttonIndex);
}
