/*
 * Storage watchdog that VideoUploadControl schedules once per second while uploading; it only
 * posts messages. Free space under 128 MiB (134,217,728 bytes) posts 100, and a record file of 512
 * MiB or more posts 101. Both checks run on every tick, so one pass can post both codes.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.business.capture.VideoUploadBusiness;
import com.velvimex.storage.StorageUtils;

import java.io.File;
import java.util.TimerTask;

class StorageCheckTask extends TimerTask {
    final VideoUploadControl control;

    StorageCheckTask(VideoUploadControl videoControl) {
        control = videoControl;
    }

    @Override
    public void run() {
        long free = StorageUtils.getAvailableExternalBytes();
        if (free < 128L * 1024 * 1024) {
            control.handler.sendEmptyMessage(100);
        }

        File file = null;
        String url = VideoUploadBusiness.getInstance().getRecordPath();
        // A null record path skips the file size check.
        if (url != null) {
            file = new File(url);
        }

        if (file != null && file.length() >= 512L * 1024 * 1024) {
            control.handler.sendEmptyMessage(101);
        }
    }
}
