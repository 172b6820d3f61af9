/*
 * Starts and stops two-way audio for a window as it is selected and deselected. Each selection
 * queues a WalkieStartTask and each deselection queues a WalkieStopTask. Those tasks read and
 * replace the walkie field, share the native bridge created here, and report to the LoadableView.
 * An exception raised during the audio session only hides that view.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.player.DeviceNativeCallBackBridge;
import com.velvimex.hw.player.Walkie;
import com.velvimex.hw.player.WalkieCallBackBridge;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.callback.LoadableView;
import com.velvimex.hw.ui.control.callback.WindowSelectListener;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WalkieController extends WalkieCallBackBridge implements WindowSelectListener {
    /**
     * Static, so every controller instance queues its tasks on the same single thread.
     */
    private static final ExecutorService WALKIE_EXECUTOR = Executors.newSingleThreadExecutor();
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
        // Start and stop share one single-thread executor, so they run in the order requested.
        new WalkieStartTask(this, struct).executeOnExecutor(WALKIE_EXECUTOR);
    }

    @Override
    public void onDeselected(WindowStruct struct) {
        new WalkieStopTask(this, struct).executeOnExecutor(WALKIE_EXECUTOR);
    }

    @Override
    public void voiceIntercomingException() {
        // The listener may be null, and then the exception is ignored.
        if (listener != null) {
            listener.hide();
        }
    }
}
