package com.velvimex.hw.business.capture;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

class PictureSaveTask implements Runnable {

    final PictureTakenHandler capture;
    final byte[] data;
    private final String savePath;

    PictureSaveTask(PictureTakenHandler capture, byte[] data) {
        this.capture = capture;
        this.data = data;
        this.savePath = capture.owner.savePath;
    }

    @Override
    public void run() {
        // If the bytes cannot be decoded, bitmap is null and compress throws inside the try,
        // leaving an empty file behind.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The path is read when the task is created, so a later change to savePath does not
        // change the target.
        File file = new File(savePath);
        BufferedOutputStream stream = null;
        try {
            stream = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != stream) {
                    stream.flush();
                    stream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
