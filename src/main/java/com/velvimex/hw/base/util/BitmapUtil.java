package com.velvimex.hw.base.util;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to a given size (the camera image types' sizes). A null bitmap or a size below
 * one pixel gives null.
 */
public class BitmapUtil {

    private BitmapUtil() {
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height);
    }
}
