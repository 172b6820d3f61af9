/*
 * Turns the four outcomes that SnapshotController reports through WindowActionListener into user
 * feedback. The three methods without arguments show a toast: onAction for low storage, onCancel
 * for missing external storage, and onConfirm for a window that is still buffering. onWindowAction
 * runs after a capture is saved. It flashes the captured window and plays a shutter sound through
 * the MediaPlayer kept on the playback controller, so each capture replaces the previous player.
 */
package com.velvimex.hw.ui.control.playback;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.FadeOutAnimation;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.callback.WindowActionListener;
import com.stareyes.hw.R;

import java.io.IOException;

class CaptureFeedbackListener implements WindowActionListener {

    final PlaybackViewController controller;

    CaptureFeedbackListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onAction() {
        // SnapshotController calls this when the available storage is below its 56 * 1024 * 1024
        // limit.
        CustomToast.showToast(controller.activity, com.stareyes.hw.R.string.kSDCardNospace, Toast.LENGTH_SHORT);
    }

    @Override
    public void onWindowAction(WindowStruct windowStruct) {
        /*1: show the flash animation*/
        windowStruct.getContainer().getFlashImageView().setVisibility(View.VISIBLE);

        // The fade runs on the window's flash image for 300 ms and is given the window group, so
        // the flash made visible just above disappears again.
        FadeOutAnimation fadeout = new FadeOutAnimation(windowStruct.getContainer().getFlashImageView(),
                controller.windowGroupController.getWindowGroup());
        fadeout.setDuration(300);
        windowStruct.getContainer().getFlashImageView().startAnimation(fadeout);

        /*2: play the sound*/
        AssetFileDescriptor fileDiscription = controller.activity.getResources().openRawResourceFd(
                com.stareyes.hw.R.raw.paizhao);
        try {
            // A new player is created on every capture and stored on the controller, after the
            // previous one is released.
            if (controller.mediaPlayer != null) {
                controller.mediaPlayer.release();
            }
            controller.mediaPlayer = new MediaPlayer();
            if (controller.mediaPlayer.isPlaying()) {
                controller.mediaPlayer.reset();
            }
            // A raw resource is read through its descriptor together with its start offset and
            // length, because the descriptor covers the whole package file and the sound is only
            // one part of it.
            controller.mediaPlayer.setDataSource(fileDiscription.getFileDescriptor(),
                    fileDiscription.getStartOffset(), fileDiscription.getLength());
            // prepare() is synchronous, so start() plays at once; an IllegalStateException or
            // IOException from these calls is only printed and no sound plays.
            controller.mediaPlayer.prepare();
            controller.mediaPlayer.start();

        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // The asset descriptor is closed in every case, whether playback started or
                // failed.
                fileDiscription.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel() {
        // SnapshotController calls this when no external storage is mounted.
        CustomToast.showToast(controller.activity, com.stareyes.hw.R.string.kExternalStoragyDisable,
                Toast.LENGTH_SHORT);
    }

    @Override
    public void onConfirm() {
        // SnapshotController calls this when the selected window is still loading.
        CustomToast.showToast(controller.activity, com.stareyes.hw.R.string.kNotSupportCaptureAndEnlarge,
                Toast.LENGTH_SHORT);
    }

}
