/*
 * Touch listener that reports every touch as handled, so touches on its view are not passed on to
 * anything else.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

    final PlaybackViewController controller;

    ConsumeTouchListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
