/*
 * Forwards the window group's checked-state change to liveViewCallback as a single tap carrying
 * that state.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.CheckedChangeListener;

class WindowGroupClickListener implements CheckedChangeListener {

    private final LiveViewPlayViewModule owner;
    WindowGroupClickListener(LiveViewPlayViewModule owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(boolean check) {
        LogUtil.debug("LiveViewPlayViewModule", "onWindowGroupSingleClickInteraction");
        // The flag is passed through unchanged, true or false.
        owner.liveViewCallback.onSingleTap(check);
    }
}
