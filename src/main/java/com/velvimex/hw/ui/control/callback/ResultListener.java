/*
 * One callback carrying a result flag, a message and ErrorInfo.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.errormanager.ErrorInfo;

public interface ResultListener {
    void onResult(boolean result, String message, ErrorInfo errorInfo);
}
