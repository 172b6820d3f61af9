/*
 * Forwards confirmed single taps from a GestureDetector to the owning live view module's callback.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.GestureDetector;
import android.view.MotionEvent;

class LiveViewGestureListener extends GestureDetector.SimpleOnGestureListener {

    private final LiveViewPlayViewModule owner;

    LiveViewGestureListener(LiveViewPlayViewModule owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        // Always reports false here, unlike WindowGroupClickListener, which passes its checked
        // state through.
        owner.liveViewCallback.onSingleTap(false);
        return super.onSingleTapConfirmed(event);
    }
}
