/*
 * Starts and stops recording for a playback window, gated on the window's state and the camera's
 * ability to record. Before recording, saveSnapshot grabs a frame from the window's player, scales
 * it to the camera thumbnail size, stores it through ImageStore at the thumbnail path and deletes
 * the full-size file. Recording begins only if that succeeds and the player's startRecord returns
 * 0. The constructor registers a RecordListenerAdapter with ViewManager's second instance, and
 * players are found through PlayerSurfaceMap by the window's surface view.
 */
package com.velvimex.hw.ui.control.playback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.business.common.ImageStore;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.playback.manager.ViewManager;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.EmptyCallback;
import com.velvimex.hw.ui.control.callback.WindowPredicate;
import com.stareyes.hw.R;

import java.io.File;

/**
 * 录像视图控制器——管理回放录制的开始/停止/截图逻辑
 */
public class PlaybackRecordController extends AbstractEmptyBase implements WindowPredicate {
    private EmptyCallback controller;

    public PlaybackRecordController(EmptyCallback controller) {
        this.controller = controller;

        ViewManager viewManager = ViewManager.getSecondInstance();
        // The adapter keeps a reference back to this controller.
        viewManager.onModelChanged(new RecordListenerAdapter(this));
    }
    /**
     * 截取回放画面快照，缩放后以指定路径存储为缩略图
     */
    private boolean saveSnapshot(DOPlayer player, WindowStruct windowStruct, String filePath2) {
        // When the hardware coding flag is on, no snapshot is taken and success is reported, so
        // startRecording goes straight to startRecord.
        boolean canSave = LocalConfigBusiness.getInstance().isHardwareCodingState();
        if (canSave) {
            return true;// 在线状态下直接返回true
        }
        // The capture path comes from the camera's snapshot identifier; a null or empty result
        // stops before the player is asked to capture.
        String filePath = PathUtil.getDirectoryPath(PathUtil.getFilePath(((DOCamera) windowStruct.getWindowParam().getCamera()).getSnapshotIdentifer()), true);
        LogUtil.error("Capture", "---filePath::" + filePath);
        if (filePath == null || filePath.length() == 0) {
            return false;
        }
        player.snapshot(filePath);
        File file = new File(filePath);

        // A missing or empty file means the snapshot did not land, and startRecording then does not
        // start recording.
        if (file.exists() && file.length() > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            Bitmap thumbnailBitmap = BitmapUtil.scaleBitmap(bitmap, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL.getWidth(), CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL.getHeight());
            ImageStore.getInstance().saveImage(thumbnailBitmap, filePath2);
            // Only the scaled thumbnail at filePath2 is kept; the full-size capture is removed.
            file.delete();
            return true;
        }
        return false;
    }

    @Override
    public boolean startRecording(WindowStruct windowStruct) {
        // Recording is allowed from PLAYING or PAUSE, unlike sound control, which needs PLAYING.
        if (windowStruct.getWindowStatus() != WindowStatusEnum.PLAYING && windowStruct.getWindowStatus() != WindowStatusEnum.PAUSE) {
            return false;
        } else {
            // A window with no parameters or no camera gives false before any path is built.
            if (windowStruct.getWindowParam() == null || windowStruct.getWindowParam().getCamera() == null) {
                return false;
            }
            DOCamera currCamera = (DOCamera) windowStruct.getWindowParam().getCamera();
            if (!currCamera.getCanRecording()) {
                // 该设备不支持录像
                CustomToast.showToast(CustomApplication.getInstance(), R.string.kCannotRecord, Toast.LENGTH_SHORT);
                return false;
            } else {
                String filePath = PathUtil.getFilePath(currCamera.getSnapshotIdentifer());
                // 构建录像文件路径和缩略图路径
                String recordDir = PathUtil.getDirectoryPath(filePath, true);
                // The same base path yields both the recording directory and the thumbnail path
                // passed to saveSnapshot.
                String snapDir = PathUtil.getThumbnailPath(filePath, true);
                // 获取窗口对应的播放器
                PlayerSurfaceMap playerSurfaceMap = PlayerSurfaceMap.getInstance();
                DOPlayer player = playerSurfaceMap.getPlayer(windowStruct.getSurfaceView2());
                boolean snapSuccess = saveSnapshot(player, windowStruct, snapDir);
                boolean recordSuccess = false;
                if (snapSuccess) {
                    // startRecord is attempted only after a successful snapshot; 0 means success
                    // and any other value is a failure.
                    int result = player.startRecord(recordDir);
                    recordSuccess = result == 0;
                }
                // Returns true only when both steps succeeded; a failed snapshot returns false and
                // no recording is started.
                return snapSuccess && recordSuccess;
            }
        }
    }

    @Override
    public boolean stopRecording(WindowStruct windowStruct) {
        PlayerSurfaceMap mapKeeper = PlayerSurfaceMap.getInstance();
        DOPlayer player = mapKeeper.getPlayer(windowStruct.getSurfaceView2());
        // Stops recording on the window's player without checking the window status, and always
        // returns true.
        player.stopRecord();
        return true;
    }
}
