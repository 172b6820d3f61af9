/*
 * Reacts to camera list changes by starting a background task for the affected camera. An addition
 * runs StopCameraTask and a removal runs StartCameraTask, and each task is given this presenter
 * and the camera.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.CameraListener;
import com.velvimex.hw.ui.control.callback.ResultCallback;
import com.velvimex.hw.ui.model.IUICamera;

import java.util.concurrent.Executors;

public class LiveViewCameraPresenter extends AbstractEmptyBase implements
        CameraListener {

    ResultCallback cameraView;

    public LiveViewCameraPresenter(ResultCallback cameraView) {
        super();
        this.cameraView = cameraView;
    }

    @Override
    public void onCameraAdded(IUICamera camera) {
        // Each call builds a new cached thread pool to run its task on.
        new StopCameraTask(this, camera).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onCameraRemoved(IUICamera camera) {
        new StartCameraTask(this, camera).executeOnExecutor(Executors.newCachedThreadPool());
    }
}
