package com.velvimex.hw.ui.control.liveview;

/**
 * Runs the capture feedback (flash and shutter sound) on the snapshot thread owner's callback.
 */
class OwnerRunnable implements Runnable {
	@Override
	public void run() {
		owner.owner.callback.onWindowAction(owner.window);
	}
    
	OwnerRunnable(SnapshotThread ownerparam) {
		owner = ownerparam;
	}

	final SnapshotThread owner;

}
