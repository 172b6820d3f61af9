/*
 * Told true when the selected window is dragged above the drag-out line, and false otherwise.
 */
package com.velvimex.hw.ui.control.playback;

interface ScrollStateListener {
    void onScrollStateChanged(boolean active);
}
