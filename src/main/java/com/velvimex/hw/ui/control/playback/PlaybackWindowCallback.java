/*
 * Receives a window and its toolbar checked state from the forwarder.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.WindowStruct;

interface PlaybackWindowCallback {
    void onWindowAction(WindowStruct item, boolean isSelected);
}
