/*
 * Adapts the domain camera to the UI camera interface, mostly by forwarding getters with a fresh
 * JNIError. It also serves preview images from a file cache on external storage. A missing cache
 * file triggers a request on the SnapshotManager shared by all Camera instances, and the caller
 * gets null until that file exists.
 */
package com.velvimex.hw.ui.control.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.constant.StoragePaths;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.business.snapshot.SnapshotManager;
import com.velvimex.hw.ui.model.IUIArea;
import com.velvimex.hw.ui.model.IUICamera;

import java.io.File;

public class Camera extends DOCamera implements IUICamera {

    /**
     * Static, so one snapshot queue serves every camera.
     */
    public static SnapshotManager mQueue = new SnapshotManager();


    @Override
    public boolean hasConfigRecord() {
        return !SystemUtil.isListEmpty(super.getStorageLocationList());
    }

    @Override
    public IUIArea getFather() {
        return (Area) super.getFatherArea(new JNIError());
    }

    @Override
    public String getName() {
        return super.getName(new JNIError());
    }

    @Override
    public boolean isOnline() {
        return super.isOnline();
    }

    @Override
    public boolean isCollected() {
        return super.isCollected(new JNIError());
    }

    @Override
    public boolean isZeroChannel() {
        return super.getCameraType(new JNIError()) == 2;
    }

    @Override
    public int getFishType() {
        return super.getFecPlaceType();
    }

    @Override
    public boolean getIsPTZControl() {
        return super.getIsPTZControl();
    }

    @Override
    public boolean isHikDevice() {
        return super.getManufacturer() == 0;
    }

    @Override
    public Bitmap requestCameraImage(CAMERA_IMAGE_TYPE aType) {
        String cachePath = getImageCachePath(aType);
        File file = new File(cachePath);
        Bitmap res = null;
        // A cached file is decoded synchronously; otherwise a snapshot is queued for this camera
        // and null is returned, so callers must handle null and ask again later.
        if (file.exists()) {
            res = BitmapFactory.decodeFile(file.getPath());
        } else {

            mQueue.requestSnapshot(this);
        }

        return res;
    }

    private String getImageCachePath(CAMERA_IMAGE_TYPE aType) {
        // The path is the external storage root, then the app folder, then imageCache, then the
        // snapshot identifier and image type joined by an underscore, as in <id>_<type>.JPEG, so
        // each type of one camera gets its own file.
        String path = Environment.getExternalStorageDirectory() + "/" + StoragePaths.APP_FOLDER_NAME + "/imageCache/"
                + getSnapshotIdentifer(new JNIError()) + "_" + aType.getType() + ".JPEG";
        return path;
    }

}
