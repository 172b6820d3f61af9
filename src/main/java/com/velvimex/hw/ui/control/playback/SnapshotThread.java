/*
 * Captures the pending window's current frame away from the thread that started it. The player
 * bound to the window's surface writes a snapshot file into the camera's snapshot folder. That
 * file is decoded, scaled to thumbnail size and saved as a thumbnail. SnapshotDoneRunnable is
 * posted to the controller's handler only when the thumbnail is saved. Every failure ends without
 * posting, and most failures delete the files that were written.
 */
package com.velvimex.hw.ui.control.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.business.common.ImageStore;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;

import java.io.File;

/**
 * 子线程处理抓拍
 */
class SnapshotThread extends Thread {

    final SnapshotController controller;

    SnapshotThread(SnapshotController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
                controller.pendingWindow.getSurfaceView2());

        // The window's camera must be a DOCamera, because the snapshot folder is taken from that
        // type's identifier.
        DOCamera camera = ((DOCamera) controller.pendingWindow
                .getWindowParam().getCamera());
        // 获取文件地址
        String dir = PathUtil.getSnapshotDir(camera
                .getSnapshotIdentifer());
        String snapshotFilePath = PathUtil.getSnapshotFilePath(dir, true);
        String snapshotThumbPath = PathUtil.getSnapshotThumbPath(dir, true);

        LogUtil.info("Capture","---filePath::"+snapshotFilePath);

        // A null or empty file path means no capture is taken and nothing is reported.
        if (snapshotFilePath != null && snapshotFilePath.length() != 0) {

            player.snapshot(snapshotFilePath);

            File snapshotFile = new File(snapshotFilePath);
            // A missing or zero-length file means the player wrote nothing usable, so the thread
            // stops without posting.
            if (!snapshotFile.exists() || snapshotFile.length() <= 0) {
                return;
            }

            Bitmap bitmap = BitmapFactory.decodeFile(snapshotFilePath);

            // in case that the bitmap could not be decoded so that
            // bitmap equals to null
            if (bitmap == null) {
                // A file that cannot be decoded is deleted, so a broken image is not left in the
                // snapshot folder.
                snapshotFile.delete();

                return;
            }

            // 缩放为缩略图大小
            int height = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL
                    .getHeight();
            int width = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL
                    .getWidth();
            // The decoded frame is scaled to the thumbnail width and height defined by
            // CAMERA_IMAGE_TYPE_THUMBNAIL.
            bitmap = BitmapUtil.scaleBitmap(bitmap, width, height);

            if (bitmap == null) {
                snapshotFile.delete();
            }

            // 保存缩略图
            boolean saved = ImageStore.getInstance().saveBitmap(
                    bitmap, snapshotThumbPath);

            // If the thumbnail cannot be saved, both the full image and any partly written
            // thumbnail are removed, so the folder never holds one without the other.
            if (!saved) {
                snapshotFile.delete();
                File file = new File(snapshotThumbPath);
                if (file != null && file.exists())
                    file.delete();
            } else {
                // 在主线程通知界面抓拍成功
                controller.handler.post(new SnapshotDoneRunnable(this));
            }
        }

    }

}
