/*
 * View contract that can be shown, hidden or given a message string to display.
 */
package com.velvimex.hw.ui.control.callback;

public interface LoadableView {
    void hide();

    void show();

    void showMessage(String message);
}
