package com.velvimex.hw.business.common;

import android.graphics.Bitmap;

import com.velvimex.hw.base.util.LogUtil;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a bitmap as a JPEG file (snapshots and their thumbnails). The callers name the one save
 * in four ways; each returns whether the file was written.
 */
public class ImageStore {

    private static final String TAG = "ImageStore";
    private static final int JPEG_QUALITY = 90;
    private static final ImageStore instance = new ImageStore();

    private ImageStore() {
    }

    public static ImageStore getInstance() {
        return instance;
    }

    public boolean saveBitmap(Bitmap bitmap, String path) {
        if (bitmap == null || path == null || path.length() == 0) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException e) {
            LogUtil.error(TAG, "cannot save " + path + ": " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }

    public boolean save(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path);
    }

    public boolean saveImage(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path);
    }

    public boolean saveThumbnail(Bitmap bitmap, String path) {
        return saveBitmap(bitmap, path);
    }
}
