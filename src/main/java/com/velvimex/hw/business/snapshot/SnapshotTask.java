/*
 * Runnable for the snapshot pool; it runs captureSnapshot for one camera with a new ErrorInfo(0,
 * "C").
 */
package com.velvimex.hw.business.snapshot;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.errormanager.ErrorInfo;

class SnapshotTask implements Runnable {
    final SnapshotManager manager;
    private DOCamera camera;

    public SnapshotTask(SnapshotManager manager, DOCamera camera) {
        this.manager = manager;
        this.camera = camera;
    }

    @Override
    public void run() {
        manager.captureSnapshot(camera, new ErrorInfo(0, "C"));
    }

}
