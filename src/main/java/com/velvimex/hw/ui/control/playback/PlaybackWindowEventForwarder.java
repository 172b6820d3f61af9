/*
 * Passes each window's toolbar checked change, together with that window, to
 * pickDateModule.onWindowAction. A single instance serves all windows and does nothing while that
 * callback is unset.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStructCheckedListener;

class PlaybackWindowEventForwarder implements WindowStructCheckedListener {
    final PlaybackPlayController playbackModule;

    PlaybackWindowEventForwarder(PlaybackPlayController host) {
        playbackModule = host;
    }

    @Override
    public void onWindowCheckedChanged(WindowStruct paramwindow,boolean isCheck) {
        if (playbackModule.callbacks.pickDateModule != null) {
            playbackModule.callbacks.pickDateModule.onWindowAction(paramwindow,isCheck);
        }
    }
}
