/*
 * Gives the user feedback for capture requests from the capture controller. The three no-argument
 * methods only show toasts: low storage, storage unavailable, and capture not supported.
 * onWindowAction plays the capture effect on the given window, which is a 300 ms fade of its flash
 * overlay plus a sound from a raw resource.
 */
package com.velvimex.hw.ui.control.liveview;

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

class CaptureCallback implements WindowActionListener {

    final LiveViewPanelController liveView;

    CaptureCallback(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void onAction() {
        CustomToast.showToast(liveView.activity, R.string.kSDCardNospace, Toast.LENGTH_SHORT);
    }

    @Override
    public void onWindowAction(WindowStruct struct) {
        struct.getContainer().getFlashImageView().setVisibility(View.VISIBLE);
        // The fade animation gets the window group as well as the flash view, and the flash view
        // is made visible before the animation starts.
        FadeOutAnimation animation = new FadeOutAnimation(
                struct.getContainer().getFlashImageView(), liveView.windowPanelController.getWindowGroup());
        animation.setDuration(300);
        struct.getContainer().getFlashImageView()
                .startAnimation(animation);
        // The descriptor is opened before the try so that the finally block can close it, whatever
        // happens to playback.
        AssetFileDescriptor fd = liveView.activity.getResources().openRawResourceFd(
                R.raw.paizhao);
        try {
            // Each capture creates a new player and stores it on the controller; it is released
            // when the sound has played.
            liveView.mediaPlayer = new MediaPlayer();
            liveView.mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            if (liveView.mediaPlayer.isPlaying()) {
                liveView.mediaPlayer.reset();
            }
            // Only the resource's byte range inside the package file, given by its start offset
            // and length, is handed to the player.
            liveView.mediaPlayer.setDataSource(fd.getFileDescriptor(),
                    fd.getStartOffset(), fd.getLength());
            liveView.mediaPlayer.prepare();
            liveView.mediaPlayer.start();
        } catch (IllegalStateException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            try {
                fd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCancel() {
        CustomToast.showToast(liveView.activity, R.string.kExternalStoragyDisable, Toast.LENGTH_SHORT);
    }

    @Override
    public void onConfirm() {
        CustomToast.showToast(liveView.activity, R.string.kNotSupportCaptureAndEnlarge , Toast.LENGTH_SHORT);
    }
}
