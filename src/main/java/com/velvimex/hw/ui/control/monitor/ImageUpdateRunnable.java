/*
 * Carries one loaded camera image from the presenter's observer callback to the detail activity
 * when the posted runnable runs.
 */
package com.velvimex.hw.ui.control.monitor;

import android.graphics.Bitmap;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.ui.model.IUICamera;

class ImageUpdateRunnable implements Runnable {
	final CameraPresenter outer;
	final Bitmap bitmap;
	final DOCamera camera;

	ImageUpdateRunnable(CameraPresenter outer, DOCamera camera,
			Bitmap bitmap) {
		this.outer = outer;
		this.camera = camera;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		// Skips the update if the presenter no longer holds an activity.
		if(outer.activity != null) {
			outer.activity.showCameraImage((IUICamera)camera, bitmap);
		}
	}
}
