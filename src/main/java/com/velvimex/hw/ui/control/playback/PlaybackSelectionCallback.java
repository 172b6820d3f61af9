/*
 * Told after an add-channel click has settled the selection.
 */
package com.velvimex.hw.ui.control.playback;

interface PlaybackSelectionCallback {
    void onSelectionChanged();
}
