package com.velvimex.hw.ui.control.liveview;

/**
 * Forwards to the snapshot thread's owner so its live view shows the models.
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
