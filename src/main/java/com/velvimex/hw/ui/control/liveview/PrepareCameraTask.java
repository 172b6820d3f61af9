/*
 * Prepares a window's camera off the main thread, then starts its live view and reports failure
 * back on the main thread. doInBackground first fetches camera info when the cached details are
 * incomplete. Then, under a lock, it either honours cancellation or calls startLiveView and marks
 * the task started. The lock keeps the started and cancelled flags consistent with what
 * LiveViewSession.stopTask reads and sets.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.AsyncTask;

import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.JNIError;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.ui.component.WindowStruct;

class PrepareCameraTask
extends AsyncTask<Void, Void, Boolean>
{
	protected Boolean prepareCamera(Void... params)
	{
		JNIError error = new JNIError();
		
		if (struct != null && struct.getWindowParam() != null && struct.getWindowParam().getCamera() != null)
		{
 			DOCamera camera = (DOCamera) struct.getWindowParam().getCamera();
 			// fetch camera info when the cached details are incomplete
 			if ((SystemUtil.isListEmpty(camera.getStorageLocationList()) || camera.getFatherArea(new JNIError()) == null || camera.getManufacturer() == (-1)) && !camera.requestCameraInfo(error))
 			{
 				// A failed request with error code zero is not treated as failure, so the start
 				// still goes ahead.
 				if (error.errorCode != 0)
 				{
 					this.error = new ErrorInfo(error.errorCode, "C");
 					return false;
 				}
 			}
		}
		
		synchronized (lock) 
		{
			if (cancelled)
			{
				// A cancelled task returns true, so onResult shows no error.
				return true;
			}

			this.error = presenter.startLiveView(struct);
            this.started = true;
		}

		if (this.error != null)
		{
			return false;
		}

		return true;
	}
	
	protected void onResult(Boolean result)
	{
		// Failure is shown only when executeNext on the surface's queue returns false and the
		// window still has a parameter.
		if (!result && !presenter.hasActiveQueue(struct.getSurfaceView2()) && struct.getWindowParam() != null)
		{
			String msg = ErrorFormatter.formatError(this.error);
			this.presenter.liveView.onPlayResult(false, msg, this.error, this.struct.getSurfaceView2(), 0, null);
		}
		super.onPostExecute(result);
	}
	
	public void setCancelled(boolean value)
	{
		synchronized (lock) 
		{
			this.cancelled = value;
		}
	}
	
	public boolean isExecuted()
	{
		synchronized (lock) 
		{
			return this.started;
		}
	}
	
	public PrepareCameraTask(LiveViewControl control, WindowStruct windowstruct) {
		super();
		presenter = control;
		struct = windowstruct;
	}
	
	@Override
	protected void onPreExecute() {
	}
	final LiveViewControl presenter;
	WindowStruct struct;
	
	private boolean started;
	private boolean cancelled;

	private ErrorInfo error;

	private Object lock = new Object();

    @Override
    protected Boolean doInBackground(Void... params)
    {
    	return prepareCamera(params);
    }

    @Override
    protected void onPostExecute(Boolean b)
    {
    	onResult(b);
    }
    
	
    

}
