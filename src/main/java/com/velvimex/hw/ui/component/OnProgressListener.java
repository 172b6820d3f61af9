package com.velvimex.hw.ui.component;

/**
 * Receives a progress value as a float.
 */
public interface OnProgressListener {
    void onProgress(float progress);
}
