/*
 * Decides whether a window can be captured and starts the capture. When the hardware-coding
 * setting is on, only a toast is shown. Otherwise only a PLAYING window goes further: if it is
 * still loading, or external storage is missing or low, the matching callback method reports why.
 * In every other case the window is remembered and a SnapshotThread takes the picture in the
 * background.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.Handler;
import android.widget.Toast;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.business.common.BusinessListener;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.component.CustomToast;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.WindowActionListener;
import com.velvimex.hw.ui.control.callback.WindowListener;
import com.stareyes.hw.R;

public class CaptureController extends AbstractEmptyBase implements WindowListener {
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that creates
     * this controller; SnapshotThread uses it to hand back its result.
     */
    Handler handler = new Handler();
    WindowStruct pendingWindow;
    WindowActionListener callback;
    private BusinessListener captureListener;

    public CaptureController(WindowActionListener listener) {
        this.callback = listener;
        captureListener = new CaptureResultListener(this);
    }

    @Override
    public void onWindowChanged(WindowStruct struct) {
        if (LocalConfigBusiness.getInstance().isHardwareCodingState()) {
            CustomToast.showToast(CustomApplication.getInstance(), R.string.kNotSupportCaptureAndEnlarge, Toast.LENGTH_SHORT);
        } else {
            // A null window, or a window in any other state, is ignored without feedback.
            if (struct != null
                    && WindowStatusEnum.PLAYING == struct.getWindowStatus()) {
                if (struct.getWindowParam().isLoading()) {
                    callback.onConfirm();
                } else {
                    if (SystemUtil.isExternalStorageMounted()) {
                        // at least 56 MB of free storage are needed for a snapshot
                        if (SystemUtil.getAvailableStorageSize() < 58720256L) {
                            callback.onAction();
                        } else {
                            pendingWindow = struct;
                            new SnapshotThread(this, struct).start();
                        }
                    } else {
                        callback.onCancel();
                    }
                }
            }
        }
    }
}
