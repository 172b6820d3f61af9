/*
 * Takes a snapshot of one window on a background thread and makes its thumbnail. The player bound
 * to the window's surface writes the image to a path built from the camera's snapshot identifier.
 * The image is then decoded, scaled to the thumbnail size and saved to the thumbnail path. Only
 * when every step succeeds is an OwnerRunnable posted to the capture controller's handler, so the
 * follow-up runs on that handler's thread.
 */
package com.velvimex.hw.ui.control.liveview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.FileSizeUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.business.common.ImageStore;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.ui.component.WindowStruct;

import java.io.File;

class SnapshotThread extends Thread {

    final CaptureController owner;
    final WindowStruct window;

    SnapshotThread(CaptureController controller, WindowStruct struct) {
        this.owner = controller;
        this.window = struct;
    }

    @Override
    public void run() {
        DOPlayer player = PlayerSurfaceMap.getInstance()
                .getPlayer(window.getSurfaceView2());
        // The window's camera must be a DOCamera; any other type fails this cast with a
        // ClassCastException.
        String fileName = PathUtil
                .getSnapshotBaseName(((DOCamera) window.getWindowParam()
                        .getCamera()).getSnapshotIdentifer());
        String filePath = PathUtil.getSnapshotPath(fileName, true);
        String thumbnail = PathUtil.getThumbnailPath(fileName, true);
        LogUtil.error("Capture", "---filePath::" + filePath);
        // A null or empty path, a nonzero snapshot result, or a missing or empty file ends the
        // thread without cleanup or notification.
        if (filePath != null && filePath.length() != 0) {
            if (player.snapshot(filePath) == 0) {
                File file = new File(filePath);
                if (file.exists() && file.length() > 0) {
                    Bitmap origin = BitmapFactory.decodeFile(filePath);
                    // An image that cannot be decoded is deleted, so no unreadable file is left
                    // behind.
                    if (origin == null) {
                        file.delete();
                        return;
                    }
                    Bitmap thumbBitmap = BitmapUtil
                            .scaleBitmap(
                                    origin,
                                    CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL
                                            .getWidth(),
                                    CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL
                                            .getHeight());
                    // When no thumbnail can be made, the full image is deleted too, which keeps
                    // images and thumbnails in pairs.
                    if (thumbBitmap == null) {
                        file.delete();
                    } else if (ImageStore.getInstance().save(thumbBitmap,
                            thumbnail)) {
                        LogUtil.error(
                                "文件大小",
                                "------------------------------"
                                        + FileSizeUtil
                                        .formatByteSize(new File(
                                                thumbnail)
                                                .length()));
                        owner.handler.post(new OwnerRunnable(this));
                    } else {
                        // When saving the thumbnail fails, both the image and any partly written
                        // thumbnail are removed.
                        file.delete();
                        File thumb = new File(thumbnail);
                        if (thumb != null && thumb.exists()) {
                            thumb.delete();
                        }
                    }
                }
            }
        }
    }
}
