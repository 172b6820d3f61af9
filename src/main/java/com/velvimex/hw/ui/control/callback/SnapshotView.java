/*
 * Snapshot view contract: it shows a captured Bitmap and receives the saved path with a type and
 * flag. It also reports results and keyed reports with four values, and supplies camera and user
 * names.
 */
package com.velvimex.hw.ui.control.callback;

import android.graphics.Bitmap;

import com.velvimex.hw.errormanager.ErrorInfo;

public interface SnapshotView {
    void clearState();

    void onCaptured(String path, int type, Boolean flag);

    void onReport(String key, ErrorInfo errorInfo, String firstValue, String secondValue, String thirdValue, String fourthValue);

    void onResult(boolean result, String message, ErrorInfo errorInfo);

    void onRetry();

    void showSnapshot(Bitmap bitmap);

    String getCameraName();

    String getUserName();
}
