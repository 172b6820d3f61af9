/*
 * Success and failure callbacks share one signature: a result flag, a message and ErrorInfo.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.errormanager.ErrorInfo;

public interface ResultCallback {
    void onFailure(boolean result, String message, ErrorInfo errorInfo);

    void onSuccess(boolean result, String message, ErrorInfo errorInfo);
}
