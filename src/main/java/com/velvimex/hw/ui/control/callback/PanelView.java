/*
 * Panel contract that opens, closes, toggles and sets its visibility directly.
 */
package com.velvimex.hw.ui.control.callback;

public interface PanelView {
    void close();

    void open();

    void setVisible(boolean visible);

    void toggle();
}
