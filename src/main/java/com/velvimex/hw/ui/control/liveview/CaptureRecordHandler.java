/*
 * Starts and stops recording on the player bound to a window's surface view. Starting needs a
 * playing window with a camera that allows recording. Unless hardware coding is on, a thumbnail
 * must first be made from a fresh snapshot and stored at the recording's path. Only after that
 * does startRecord run, and it counts as success only when it returns zero. The constructor
 * registers a RecordStateListener that holds this handler with ViewManager.onModelChanged.
 */
package com.velvimex.hw.ui.control.liveview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.FileSizeUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.business.common.ImageStore;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOCamera;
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
 * Recording predicate. startRecording saves a thumbnail snapshot and then starts recording, and
 * stopRecording stops recording.
 */
public class CaptureRecordHandler extends AbstractEmptyBase implements
		WindowPredicate {
	private EmptyCallback view;

	public CaptureRecordHandler(EmptyCallback view) {
		this.view = view;

		RecordStateListener listener = new RecordStateListener(this);
		ViewManager.getInstance().onModelChanged(listener);
	}

	/**
	 * 将截图保存到某个路径下,执行完成后,会将截图删除
	 */
	private boolean captureSnapshot(DOPlayer player, WindowStruct window,
			String recordPath) {
		boolean res = true;
		// With hardware coding on, no snapshot or thumbnail is made and the capture counts as
		// successful, so recording starts at once.
		if (LocalConfigBusiness.getInstance().isHardwareCodingState()) {
			res = true;
		} else {
			// 手动截图生成缩略图
			String dir = ((DOCamera) window.getWindowParam().getCamera())
					.getSnapshotIdentifer();
			String snapshotPath = PathUtil.getSnapshotDir(dir);
			String filePath = PathUtil.getSnapshotFile(snapshotPath, true);

			LogUtil.error("Capture", "---filePath::" + filePath);

			// A null or empty snapshot path fails the capture, so startRecording does not start
			// recording.
			if (filePath == null || filePath.length() == 0) {
				res = false;
			} else {
				// The file is checked right after snapshot returns. A missing or zero-length file
				// makes the capture fail and leaves recordPath without a thumbnail.
				player.snapshot(filePath);
				File file = new File(filePath);
				// 判断是否截图成功
				if (file.exists() && file.length() > 0) {
					Bitmap result = BitmapFactory.decodeFile(filePath);
					// The decoded full-size bitmap is scaled to the width and height of
					// CAMERA_IMAGE_TYPE_THUMBNAIL before it is saved.
					Bitmap thumbnail = BitmapUtil.scaleBitmap(result,
							CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL
									.getWidth(),
							CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL
									.getHeight());
					// The thumbnail is stored at recordPath, the path startRecording built for the
					// recording. The full snapshot at filePath is deleted afterwards.
					ImageStore.getInstance().save(thumbnail, recordPath);
					res = true;

					LogUtil.error(
							"文件大小",
							"----------------------------- "
									+ FileSizeUtil
											.formatByteSize((new File(
													recordPath)).length()));
					// Only the success branch deletes the full snapshot. On the failure branch any
					// file at filePath is left in place.
					file.delete();
				} else {
					res = false;
				}
			}
		}
		return res;
	}

	/**
	 * Returns false with no toast when the window is not playing or has no parameters or camera.
	 * It returns false with a toast when the camera may not record, and false when the thumbnail
	 * step fails.
	 */
	@Override
	public boolean startRecording(WindowStruct window) {
		boolean res = false;
		if (window.getWindowStatus() == WindowStatusEnum.PLAYING
				&& window.getWindowParam() != null
				&& window.getWindowParam().getCamera() != null) {
			DOCamera camera = (DOCamera) window.getWindowParam().getCamera();
			// A camera that may not record gets a toast, and startRecording returns false.
			if (!camera.getCanRecording()) {
				CustomToast.showToast(CustomApplication.getInstance(),
						R.string.kCannotRecord, 0);
			} else {
				String dir = camera.getSnapshotIdentifer();
				String snapshotPath = PathUtil.getSnapshotDir(dir);
				String filePath = PathUtil.getSnapshotFile(snapshotPath, true);
				// recordPath and filePath come from the same snapshot directory. recordPath
				// receives the thumbnail, while filePath is what startRecord is given.
				String recordPath = PathUtil.getRecordFile(snapshotPath, true);
				DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
						window.getSurfaceView2());
				// 判断快照是否成功
				if (captureSnapshot(player, window, recordPath)) {
					// 快照成功后开始录像
					res = (player.startRecord(filePath) == 0);
				}
			}
		}
		return res;
	}

	@Override
	public boolean stopRecording(WindowStruct window) {
		// Window status is not checked here. The method always returns true, even when no player
		// is bound to the surface.
		DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(
				window.getSurfaceView2());
		if (player != null) {
			player.stopRecord();
		}

		return true;
	}

}
