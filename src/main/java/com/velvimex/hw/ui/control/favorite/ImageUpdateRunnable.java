/*
 * Carries one loaded thumbnail and its camera to the UI thread; when run it passes them to the
 * activity's updateCameraImage, which ignores a null image or camera.
 */
package com.velvimex.hw.ui.control.favorite;

import android.graphics.Bitmap;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.ui.model.IUICamera;

class ImageUpdateRunnable implements Runnable {
    final FavoritesPresenter presenter;
    final DOCamera camera;
    final Bitmap bitmap;

    ImageUpdateRunnable(FavoritesPresenter presenter, DOCamera camera, Bitmap bitmap) {
        this.presenter = presenter;
        this.camera = camera;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (presenter.activity != null) {
            presenter.activity.updateCameraImage(
                    (IUICamera) camera,
                    bitmap);
        }
    }
}
