/*
 * Tracks window check changes for the owning module: it updates the selected window, restyles the
 * window and notifies liveViewCallback.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStructCheckedListener;

class WindowSelectListener implements WindowStructCheckedListener {
    private final LiveViewPlayViewModule owner;

    WindowSelectListener(LiveViewPlayViewModule owner) {
        this.owner = owner;
    }


    @Override
    public void onWindowCheckedChanged(WindowStruct windowStruct, boolean check) {
        // Unchecking leaves selectedWindow pointing at the last checked window; the style and
        // callback still run either way.
        if (check) {
            owner.selectedWindow = windowStruct;
        }

        owner.setWindowSelectedStyle(check, windowStruct);
        owner.liveViewCallback.selectWithFlag(windowStruct, check);
    }
}
