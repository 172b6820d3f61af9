package com.velvimex.hw.ui.component;

/**
 * Receives a zoom scale factor.
 */
public interface OnZoomListener {
    void onZoom(float scaleFactor);
}
