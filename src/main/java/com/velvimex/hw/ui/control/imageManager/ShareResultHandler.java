/*
 * Turns share-result messages into toasts on the viewer activity: what 30 shows the success text,
 * and what 31 shows the failure text followed by msg.obj. Messages with any other what show
 * nothing and still reach the base handler.
 */
package com.velvimex.hw.ui.control.imageManager;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velvimex.hw.ui.component.CustomToast;
import com.stareyes.hw.R;

/**
 * 分享结果处理器
 */
class ShareResultHandler extends Handler {
    final ImageViewActivity activity;

    ShareResultHandler(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            //分享成功
            case 30: {
                CustomToast.showToast(activity, activity
                        .getResources().getString(R.string.kShareSuccess), Toast.LENGTH_SHORT);
                break;
            }
            //分享失败
            case 31: {
                // msg.obj must be set for a failure message, since its toString() is appended to
                // the text.
                CustomToast.showToast(activity, activity
                        .getResources().getString(R.string.kShareFailed) + msg.obj.toString(), Toast.LENGTH_SHORT);
            }
        }

        super.handleMessage(msg);
    }
}
