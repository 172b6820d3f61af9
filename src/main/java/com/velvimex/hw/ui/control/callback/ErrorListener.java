/*
 * Receives a message string together with the ErrorInfo describing an error.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.errormanager.ErrorInfo;

public interface ErrorListener {
    void onError(String message, ErrorInfo errorInfo);
}
