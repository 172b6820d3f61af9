/*
 * View contract limited to start and stop, the same shape as SimpleView.
 */
package com.velvimex.hw.ui.control.callback;

public interface StartStopView {
    void start();

    void stop();
}
