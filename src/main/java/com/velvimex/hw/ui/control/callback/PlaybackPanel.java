package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.VerifyCodeListener;

/**
 * saveParams takes seven positional Strings, so their order must match exactly.
 */
public interface PlaybackPanel extends VerifyCodeListener {
    void release();

    void saveParams(String first, String second, String third, String fourth, String fifth, String sixth, String seventh);

    void setListener(ErrorListener listener);
}
