/*
 * Decides whether a playing window can be captured and, if so, runs the capture on a new
 * SnapshotThread. Refusals go back through the WindowActionListener: onConfirm while buffering,
 * onCancel without external storage and onAction when too little storage is free. A toast is shown
 * instead while hardware coding is on. The window to capture is kept in pendingWindow, which the
 * thread and its completion runnable read later, and the handler made with the controller carries
 * the result back.
 */
package com.velvimex.hw.ui.control.playback;

import android.os.Handler;
import android.widget.Toast;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.common.BusinessListener;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.WindowActionListener;
import com.velvimex.hw.ui.control.callback.WindowListener;
import com.stareyes.hw.R;

public class SnapshotController extends AbstractEmptyBase implements WindowListener {

    WindowActionListener callback;
    /**
     * SnapshotThread and SnapshotDoneRunnable read this field when they run, so a new capture
     * started before an earlier one posts its result replaces the window that both of them see.
     */
    WindowStruct pendingWindow;
    /**
     * new Handler() binds to the Looper of the thread that constructs the controller, so the
     * completion runnable runs on that thread.
     */
    Handler handler = new Handler();
    private BusinessListener snapshotCallback;

    public SnapshotController(WindowActionListener callback) {
        this.callback = callback;
        this.snapshotCallback = new SnapshotResultCallback(this);
    }

    @Override
    public void onWindowChanged(WindowStruct windowStruct) {

        // While isHardwareCodingState() is true, every capture is refused with a toast.
        if (LocalConfigBusiness.getInstance().isHardwareCodingState()) {
            CustomToast.showToast(CustomApplication.getInstance(), R.string.kNotSupportCaptureAndEnlarge,
                    Toast.LENGTH_SHORT);
        } else {

            // Only a non-null window in PLAYING status is captured; any other window gets no
            // capture and no feedback.
            if (windowStruct != null && WindowStatusEnum.PLAYING == windowStruct.getWindowStatus()) {
                if (windowStruct.getWindowParam().isLoading()) {// 如果在缓冲时
                    callback.onConfirm();// 给出提示
                } else {
                    if (SystemUtil.isExternalStorageMounted()) {
                        // The limit is 56 * 1024 * 1024 = 58,720,256 in the unit that
                        // getAvailableStorageSize returns.
                        if (SystemUtil.getAvailableStorageSize() < (56 * 1024 * 1024)) {
                            callback.onAction();
                        } else {
                            /*需要抓拍的窗口*/
                            pendingWindow = windowStruct;
                            // 开启另一个线程单独处理抓拍
                            new SnapshotThread(this).start();
                        }
                    } else {
                        // no external storage.
                        callback.onCancel();
                    }
                }
            }
        }
    }
}
