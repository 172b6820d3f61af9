/*
 * Switch view contract: lock it, or set the on and off states, each optionally with a label.
 */
package com.velvimex.hw.ui.control.callback;

public interface SwitchView {
    void setLocked(boolean locked);

    void setOff(boolean value);

    void setOffWithLabel(boolean value, String label);

    void setOn(boolean value);

    void setOnWithLabel(boolean value, String label);
}
