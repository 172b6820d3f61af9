/*
 * AsyncTask that captures the LocalPlayer's current frame into a picture file, writes a scaled
 * thumbnail beside it and registers the picture with MediaFileManager. The result is true only
 * when both paths are non-empty and the snapshot call returns 0. onPostExecute passes that result
 * to the panel's setVisible on the UI thread.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.business.common.ImageStore;
import com.velvimex.hw.entity.Image;
import com.velvimex.hw.entity.Image.ImageType;
import com.velvimex.hw.store.MediaFileManager;

import java.io.File;
import java.util.Calendar;

class SnapshotTask extends AsyncTask<Void, Void, Boolean> {
	SnapshotTask(final LocalPlayer player) {
		super();
		this.player = player;
	}
	
	@Override
	protected Boolean doInBackground(Void... params) {
		// baseName comes from LocalPlayer.parseFileName and stays null if the played path never
		// matched its pattern.
		final String jpgBasePath = PathUtil.getBasePath(player.baseName);
		String imagePath = PathUtil.getPicturePath(jpgBasePath, true);
		String thumbPath = PathUtil.getThumbnailPath(jpgBasePath, true);
		
		if (null == imagePath || 0 == imagePath.length() ||
		    null == thumbPath || 0 == thumbPath.length()) {
			return false;
		}
		
		if (0 != player.filePlayer.snapshot(imagePath)) {
			return false;
		}
		
		// Decodes the file the snapshot just wrote. The thumbnail size comes from
		// CAMERA_IMAGE_TYPE_THUMBNAIL.
		final Bitmap big = BitmapFactory.decodeFile(imagePath);
		final Bitmap thumb = BitmapUtil.scaleBitmap(
				big,
				CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL.getWidth(),
				CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL.getHeight());
		
		ImageStore.getInstance().saveThumbnail(thumb, thumbPath);
		
		// The picture is registered only if its file exists. The date string uses %tF, today's
		// date in year-month-day form, while the timestamp is the file's modification time.
		File imageFile = new File(imagePath);
		if (imageFile.exists()) {
			final Image image = new Image(ImageType.PICTURE,
					imageFile.getName(),
	        		imagePath,
	        		thumbPath,
	        		String.format("%tF", Calendar.getInstance()),
	        		imageFile.lastModified());
			
			MediaFileManager.getInstance().addImage(image);
		}
		
		// Once the snapshot call has succeeded this returns true, even if the file check above
		// found nothing to register.
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onSnapshotDone(result);
	}
	
	protected void onSnapshotDone(Boolean result) {
		player.callback.setVisible(result);
	}
	
	final LocalPlayer player;
}
