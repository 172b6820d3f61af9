/*
 * Receives plain messages, and report outcomes with a result flag, ErrorInfo and the IUIAlarm
 * concerned.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.model.IUIAlarm;

public interface ReportListener {
    void onMessage(String message);

    void onReport(boolean result, String message, ErrorInfo errorInfo, IUIAlarm alarm);
}
