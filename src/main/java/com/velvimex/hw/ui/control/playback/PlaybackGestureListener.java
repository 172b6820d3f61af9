/*
 * Turns a confirmed single tap on a window surface into timeModule.onTapStateChanged(false) when
 * that callback is set. Each surface gets its own instance, all bound to the same controller.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PlaybackGestureListener extends GestureDetector.SimpleOnGestureListener {
    final PlaybackPlayController playbackModule;

    PlaybackGestureListener(PlaybackPlayController host) {
        playbackModule = host;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (playbackModule.callbacks.timeModule != null) {
            playbackModule.callbacks.timeModule.onTapStateChanged(false);
        }
        // Returns the base result, which SimpleOnGestureListener gives as false.
        return super.onSingleTapConfirmed(event);
    }
}
