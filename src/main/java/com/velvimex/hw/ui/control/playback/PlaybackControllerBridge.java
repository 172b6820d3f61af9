/*
 * Implements EmptyCallback without adding methods of its own and keeps only the playback
 * controller it was built with.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.control.callback.EmptyCallback;

class PlaybackControllerBridge implements EmptyCallback {

    final PlaybackViewController controller;

    PlaybackControllerBridge(PlaybackViewController controller) {
        this.controller = controller;
    }

}
