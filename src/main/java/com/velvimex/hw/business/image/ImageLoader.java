package com.velvimex.hw.business.image;

import android.graphics.Bitmap;

import com.velvimex.hw.business.domain.DOCamera;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

/**
 * Process-wide "snapshot ready" broadcaster. SnapshotManager hands each loaded thumbnail to
 * putBitmap; every registered presenter receives a map with the bitmap under "image_load_bitmap"
 * and its camera under "image_load_camera".
 */
public class ImageLoader extends Observable {
    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void putBitmap(Bitmap bitmap, DOCamera camera) {
        Map<String, Object> result = new HashMap<String, Object>();
        result.put("image_load_bitmap", bitmap);
        result.put("image_load_camera", camera);
        setChanged();
        notifyObservers(result);
    }
}
