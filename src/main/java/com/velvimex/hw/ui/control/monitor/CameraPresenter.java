/*
 * Links a camera detail activity to background camera checks and to image loading results. The
 * constructor registers with the ImageLoader observable, and refresh removes that registration.
 * While registered, update takes a map holding a bitmap and a camera and posts an
 * ImageUpdateRunnable to the handler. Selecting a camera starts a CameraStartTask, and an update
 * starts a CameraPlayTask, each on a new cached thread pool.
 */
package com.velvimex.hw.ui.control.monitor;

import android.graphics.Bitmap;
import android.os.Handler;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.image.ImageLoader;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.CameraChangeObserver;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.Map;
import java.util.Observable;
import java.util.concurrent.Executors;

public class CameraPresenter extends AbstractEmptyBase implements CameraChangeObserver {
	CameraDetailActivity activity;
	/**
	 * Created with no Looper argument, so it binds to the thread that builds the presenter, and
	 * posted runnables run there.
	 */
	private Handler handler = new Handler();

	public CameraPresenter(CameraDetailActivity activity) {
		this.activity = activity;
		ImageLoader.getInstance().addObserver(this);
	}

	@Override
	public void refresh() {
		ImageLoader.getInstance().deleteObserver(this);
	}

	@Override
	public void onCameraSelected(IUICamera camera) {
		CameraStartTask checkTask = new CameraStartTask(this, (DOCamera)camera);
		checkTask.executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	public void onCameraUpdated(IUICamera camera) {
		CameraPlayTask checkTask = new CameraPlayTask(this, (DOCamera)camera);
		checkTask.executeOnExecutor(Executors.newCachedThreadPool());
	}

	@Override
	public void update(Observable observable, Object data) {
		if(observable instanceof ImageLoader) {
			@SuppressWarnings("unchecked")
			Map<String, Object> result = (Map<String, Object>)data;
			Bitmap bitmap	= (Bitmap)result.get("image_load_bitmap");
			DOCamera camera	= (DOCamera)result.get("image_load_camera");
			handler.post(new ImageUpdateRunnable(this, camera, bitmap));
		}
	}
}
