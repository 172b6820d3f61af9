package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.player.DeviceNativeCallBackBridge;
import com.velvimex.hw.player.Walkie;
import com.velvimex.hw.player.WalkieCallBackBridge;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.callback.LoadableView;
import com.velvimex.hw.ui.control.callback.WindowSelectListener;

import java.util.concurrent.Executors;

/**
 * Starts two-way audio when a window is selected and stops it when deselected, each in an
 * AsyncTask.
 */
public class WalkieController extends WalkieCallBackBridge implements WindowSelectListener {
    Walkie walkie;
    DeviceNativeCallBackBridge nativeBridge;
    LoadableView listener;

    public WalkieController(LoadableView listener) {
        this.listener = listener;
        nativeBridge = new DeviceNativeCallBackBridge();
    }

    @Override
    public void onSelected(WindowStruct struct) {
        LogUtil.error("WalkieControl", "***********************WalkieControl.start");
        // Each call uses its own new cached thread pool, so a start and a later stop are not
        // ordered against each other.
        new WalkieStartTask(this, struct).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void onDeselected(WindowStruct struct) {
        new WalkieStopTask(this, struct).executeOnExecutor(Executors.newCachedThreadPool());
    }

    @Override
    public void voiceIntercomingException() {
        // With no listener, the exception has no visible effect.
        if (listener != null) {
            listener.hide();
        }
    }
}
