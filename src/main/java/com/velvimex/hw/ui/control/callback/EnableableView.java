/*
 * View contract with just two calls, one to enable and one to disable.
 */
package com.velvimex.hw.ui.control.callback;

public interface EnableableView {
    void disable();

    void enable();
}
