/*
 * View contract with done, reset and enabled-state calls.
 */
package com.velvimex.hw.ui.control.callback;

public interface ReadyView {
    void onDone();

    void reset();

    void setEnabled(boolean enabled);
}
