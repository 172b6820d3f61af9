/*
 * Toggle contract: set or flip its checked state, enable it, show or hide.
 */
package com.velvimex.hw.ui.control.callback;

public interface ToggleView {
    void hide();

    void setChecked(boolean checked);

    void setEnabled(boolean enabled);

    void show();

    void toggle();
}
