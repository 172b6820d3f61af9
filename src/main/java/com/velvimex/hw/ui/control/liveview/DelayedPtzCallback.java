/*
 * Defers a page-change notification: when run, it passes the stored page index and page count to
 * the owner's liveViewCallback, and it reports a fixed delay of 200.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.task.DelayedTask;

class DelayedPtzCallback implements DelayedTask {

    private final LiveViewPlayViewModule owner;
    private int index = 0;
    private int count = 1;

    public DelayedPtzCallback(LiveViewPlayViewModule owner, int index, int count) {
        super();
        this.owner = owner;
        this.index = index;
        this.count = count;
    }

    @Override
    public void execute() {
        owner.liveViewCallback.onPageChanged(index, count);
    }

    @Override
    public int getDelay() {
        return 200;
    }
}
