/*
 * Fetches camera snapshots in the background and caches them both as JPEG files and in
 * ImageLoader. requestSnapshot adds the camera to a pending list and hands a SnapshotTask to a
 * pool of four threads; while a camera is pending, further requests for it are dropped. The task's
 * captureSnapshot gets the image bytes from ResourceBusiness and writes a 352x288 and a 176x144
 * scaled copy to the image cache. It then removes the camera from the pending list and gives
 * ImageLoader the 352x288 bitmap, or the original if scaling returned null.
 */
package com.velvimex.hw.business.snapshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.constant.StoragePaths;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.FileUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.image.ImageLoader;
import com.velvimex.hw.errormanager.ErrorInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 截图管理类
 */
public class SnapshotManager {
    /**
     * Static, so a single lock guards the pending list of every instance.
     */
    private static final Object lock = new Object();
    /**
     * Four threads, so at most four snapshots are fetched at once; further tasks wait in the
     * pool's unbounded queue.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Cameras with a snapshot queued or running; contains and remove match them by equals.
     */
    private List<DOCamera> mCameraList = new ArrayList<DOCamera>();

    private String getCacheDir() {
        return Environment.getExternalStorageDirectory() + "/" + StoragePaths.APP_FOLDER_NAME + "/imageCache";
    }

    /**
     * For example, identifier X and type value T give <external
     * storage>/<APP_FOLDER_NAME>/imageCache/X_T.JPEG, a file inside the folder that getCacheDir
     * returns.
     */
    private String getCachePath(DOCamera camera, CAMERA_IMAGE_TYPE type) {
        return Environment.getExternalStorageDirectory() + "/" + StoragePaths.APP_FOLDER_NAME + "/imageCache/"
                + camera.getSnapshotIdentifer() + "_" + type.getType() + ".JPEG";
    }

    /**
     * Runs on a pool thread. Files are written only if the fetched bytes decode to a bitmap. An
     * exception while scaling or writing is printed, and the steps after it are skipped. The
     * camera is still removed from the pending list afterwards, so it can be requested again.
     */
    void captureSnapshot(DOCamera camera, ErrorInfo errorInfo) {
        Bitmap bigBitmap = null;
        Bitmap smallBitmap = null;

        LogUtil.error("IMAGEQUEUE", "--------------------------------------------开始requestBitmap");
        byte[] data = ResourceBusiness.getInstance().getCameraImage(camera, CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG);
        if (null != data && data.length != 0) {
            bigBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        LogUtil.error("IMAGEQUEUE", "--------------------------------------------结束requestBitmap:" + bigBitmap);
        if (bigBitmap != null) {
            try {

                // The 352x288 copy is stored under the big type's path and the 176x144 copy under
                // the small type's path.
                smallBitmap = BitmapUtil.scale(bigBitmap, 352, 288);
                LogUtil.error("IMAGEQUEUE", "--------------------------------------------开始写入文件:");
                if (smallBitmap != null) {
                    FileUtil.writeFile(getCacheDir(), getCachePath(camera,
                            CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_BIG), compressJpeg(smallBitmap, 100));
                }
                Bitmap thumbBitmap = BitmapUtil.scale(bigBitmap, 176, 144);
                if (thumbBitmap != null) {
                    FileUtil.writeFile(getCacheDir(), getCachePath(camera,
                            CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_SMALL), compressJpeg(thumbBitmap, 100));
                }
                LogUtil.error("IMAGEQUEUE", "--------------------------------------------写入文件完成:");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtil.error("IMAGEQUEUE", "截图加载完成-----------mCameraList.size-----" + mCameraList.size());
        // Removal happens whether or not a bitmap was obtained, and before ImageLoader receives
        // it, so a new request for this camera can start while this result is still being handed
        // over.
        synchronized (lock) {
            mCameraList.remove(camera);
        }
        LogUtil.error("IMAGEQUEUE", "截图加载完成-------删除列表中的camera---------" + mCameraList.size());
        if (bigBitmap != null) {
            ImageLoader.getInstance().putBitmap(smallBitmap != null ? smallBitmap : bigBitmap, camera);
        }
    }

    /**
     * Quality 100 is the highest value Bitmap.compress accepts; a ByteArrayOutputStream needs no
     * closing.
     */
    private byte[] compressJpeg(Bitmap bitmap, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        byte[] imageInByte = stream.toByteArray();
        return imageInByte;
    }

    /**
     * Returns at once; a request for a camera that is already pending is ignored, so the first
     * request's result serves both.
     */
    public void requestSnapshot(final DOCamera camera) {
        synchronized (lock) {
            if (mCameraList.contains(camera)) {
                return;
            } else {
                mCameraList.add(camera);
            }
        }
        executor.submit(new SnapshotTask(this, camera));
    }
}
