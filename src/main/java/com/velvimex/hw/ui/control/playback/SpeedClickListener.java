/*
 * Turns a click on any of a PlaybackSpeedBar's ten speed layouts into a PLAYBACK_SPEED, highlights
 * that speed on the bar, and then notifies the bar's listener.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.View;

import com.velvimex.hw.ui.component.PLAYBACK_SPEED;

/**
 * Handles click events on speed buttons in the PlaybackSpeedBar.
 */
class SpeedClickListener implements View.OnClickListener {

    final PlaybackSpeedBar owner;

    SpeedClickListener(PlaybackSpeedBar owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PLAYBACK_SPEED speed;

        // Views are matched by reference, so the portrait and landscape buttons for one speed give
        // the same result. Any other view returns with no effect.
        if (v == owner.portraitQuarterLayout || v == owner.landscapeQuarterLayout) {
            speed = PLAYBACK_SPEED.QUARTER;
        } else if (v == owner.portraitHalfLayout || v == owner.landscapeHalfLayout) {
            speed = PLAYBACK_SPEED.HALF;
        } else if (v == owner.portraitOneLayout || v == owner.landscapeOneLayout) {
            speed = PLAYBACK_SPEED.ONE;
        } else if (v == owner.portraitDoubleLayout || v == owner.landscapeDoubleLayout) {
            speed = PLAYBACK_SPEED.DOUBLE;
        } else if (v == owner.portraitFourfoldLayout || v == owner.landscapeFourfoldLayout) {
            speed = PLAYBACK_SPEED.FOURFOLD;
        } else {
            return;
        }

        // The highlight changes even when no listener is set.
        owner.setSpeed(speed);
        if (owner.speedListener != null) {
            owner.speedListener.onSpeedChanged(speed);
        }
    }
}
