package com.velvimex.hw.ui.component;

/**
 * Reports text changes in a ClearEditText and the clearing of its text.
 */
public interface OnSearchListener {
    void onTextChanged(ClearEditText editText, String text);

    void onClear();
}
