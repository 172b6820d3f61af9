/*
 * Told when a drag of a playing window starts and when any drag ends.
 */
package com.velvimex.hw.ui.control.playback;

interface PlaybackDragCallback {
    void onDragStart();

    void onDragEnd();
}
