/*
 * View contract for a panel that can be shown, hidden, enabled, reset, started and stopped.
 */
package com.velvimex.hw.ui.control.callback;

public interface ControlPanelView {
    void hide();

    void reset();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);

    void show();

    void start();

    void stop();
}
