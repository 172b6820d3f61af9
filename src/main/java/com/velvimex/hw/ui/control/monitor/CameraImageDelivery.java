/*
 * A Runnable that SearchPresenter posts to its Handler to hand a loaded camera bitmap to whichever
 * search activity the presenter is bound to. The camera is cast to IUICamera for the activity
 * calls.
 */
package com.velvimex.hw.ui.control.monitor;

import android.graphics.Bitmap;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.ui.model.IUICamera;

class CameraImageDelivery implements Runnable{

	final SearchPresenter presenter;
	final DOCamera camera;
	final Bitmap bitmap;
	
	CameraImageDelivery(SearchPresenter presenter,DOCamera camera,Bitmap bitmap){
		this.presenter = presenter;
		this.camera = camera;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if(presenter.searchActivity!=null)
			presenter.searchActivity.showCameraImage((IUICamera) camera,bitmap);
		if(presenter.moreResultActivity!=null)
			presenter.moreResultActivity.updateCameraImage((IUICamera) camera,bitmap);
	}
}
