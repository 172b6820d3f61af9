/*
 * Background job that first waits for any pending logout latch. It then calls
 * BusinessManager.stopRecord when success is true and startRecord otherwise, both with info. A
 * false result posts what 1 to the service's handler if one is set. Clearing logoutLatch at the
 * end stops later tasks from waiting on it.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.business.capture.BusinessManager;
import com.velvimex.hw.entity.DeviceLoginParam;

class UploadResultTask implements Runnable {
    final VagInteractionControl service;
    final boolean success;
    final DeviceLoginParam info;

    UploadResultTask(VagInteractionControl control, boolean ok, DeviceLoginParam param) {
        service = control;
        success = ok;
        info = param;
    }

    @Override
    public void run() {
        if (service.logoutLatch != null) {
            try {
                service.logoutLatch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        boolean r;
        if (success) {
            r = BusinessManager.getInstance().stopRecord(info);
        } else {
            r = BusinessManager.getInstance().startRecord(info);
        }
        if (!r && service.handler != null) {
            service.handler.sendEmptyMessage(1);
        }

        service.logoutLatch = null;
    }
}
