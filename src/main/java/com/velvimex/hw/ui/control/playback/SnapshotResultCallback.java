/*
 * Implements BusinessListener without adding methods of its own and holds only the
 * SnapshotController that creates it.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.business.common.BusinessListener;

class SnapshotResultCallback implements BusinessListener {

    final SnapshotController controller;

    SnapshotResultCallback(SnapshotController controller) {
        this.controller = controller;
    }

}
