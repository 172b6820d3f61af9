package com.velvimex.hw.ui.component;

/**
 * Callback for a single tap.
 */
public interface OnTapListener {
    void onTap();
}
