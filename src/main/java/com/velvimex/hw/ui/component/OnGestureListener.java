package com.velvimex.hw.ui.component;

import com.velvimex.hw.entity.FloatRect;

/**
 * Receives scale and pan gestures and the change of visible range they cause.
 */
public interface OnGestureListener {
    void onScale(float scaleFactor, float focusX, float focusY);

    void onPan(float distanceX, float distanceY);

    void onRangeChanged(FloatRect oldRect, FloatRect newRect);
}
