/*
 * Progress indicator contract offering only dismiss, with no show call.
 */
package com.velvimex.hw.ui.control.callback;

public interface ProgressView {
    void dismiss();
}
