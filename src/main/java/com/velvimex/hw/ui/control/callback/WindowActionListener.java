/*
 * Listener for action, confirm and cancel events, plus one naming the affected WindowStruct.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

public interface WindowActionListener {
    void onAction();

    void onCancel();

    void onConfirm();

    void onWindowAction(WindowStruct windowStruct);
}
