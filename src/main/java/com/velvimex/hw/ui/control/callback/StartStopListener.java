/*
 * Listener told when something starts and when it stops.
 */
package com.velvimex.hw.ui.control.callback;

public interface StartStopListener {
    void onStart();

    void onStop();
}
