/*
 * Delivers one camera bitmap from the list presenter's image-loader callback to the view list
 * activity, and runs on the presenter's handler.
 */
package com.velvimex.hw.ui.control.view;

import android.graphics.Bitmap;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.ui.model.IUICamera;

class ViewListImageUpdateTask implements Runnable {

    final ViewListPresenter presenter;
    final DOCamera          camera;
    final Bitmap            bitmap;

    ViewListImageUpdateTask(ViewListPresenter presenter, DOCamera camera,
            Bitmap bitmap) {
        this.presenter = presenter;
        this.camera = camera;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Does nothing when the presenter has no activity. The camera must implement IUICamera for
        // the cast.
        if (presenter.activity != null) {
            presenter.activity.updateCameraImage((IUICamera) camera,
                    bitmap);
        }
    }
}
