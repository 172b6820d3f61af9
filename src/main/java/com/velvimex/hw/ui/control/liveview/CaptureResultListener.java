/*
 * Business listener that only keeps a back-reference to its CaptureController and overrides
 * nothing.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.business.common.BusinessListener;

class CaptureResultListener implements BusinessListener {

    final CaptureController owner;

    CaptureResultListener(CaptureController controller) {
        this.owner = controller;
    }
}
