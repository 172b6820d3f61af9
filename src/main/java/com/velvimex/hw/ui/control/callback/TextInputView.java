/*
 * Text field contract: read or set text and hint, set index and range, enable, disable, show, hide
 * and clear.
 */
package com.velvimex.hw.ui.control.callback;

public interface TextInputView {
    void clear();

    void disable();

    void enable();

    void hide();

    void setHint(String hint);

    void setIndex(int index);

    void setRange(int start, int end);

    void setText(String text);

    void show();

    String getText();
}
