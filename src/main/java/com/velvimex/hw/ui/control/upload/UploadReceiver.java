/*
 * Closes VideoUploadActivity when capture has to stop. A start-preview broadcast finishes it at
 * once. An upload-exception broadcast finishes it only for the msg codes logged as server
 * connection failure (1021), video data send failure (1022) or heartbeat failure (1002).
 */
package com.velvimex.hw.ui.control.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velvimex.hw.base.util.LogUtil;

class UploadReceiver extends BroadcastReceiver {
    final VideoUploadActivity activity;

    UploadReceiver(VideoUploadActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("VideoUploadActivity", "onReceive:" + intent.getAction());

        if (intent.getAction().equals("com.velvimex.hw.action.ACTION_START_PREVIEW")) {
            LogUtil.debug("VideoUploadActivity", "停止视频采集");
            activity.finish();
        } else if (intent.getAction().equals("com.velvimex.hw.action.ACTION_VIDEO_UPLOAD_EXCEPTION")) {
            Bundle bundle = intent.getExtras();
            // Bundle.getInt returns 0 when msg is absent, and 0 matches no code, so the activity
            // stays open; other codes are only recorded by the action log line.
            int code = bundle.getInt("msg");

            if (1021 == code) {
                LogUtil.debug("VideoUploadActivity", "连接服务器失败");
                activity.finish();
            } else if (1022 == code) {
                LogUtil.debug("VideoUploadActivity", "发送视频数据失败");
                activity.finish();
            } else if (1002 == code) {
                LogUtil.debug("VideoUploadActivity", "心跳连接失败");
                activity.finish();
            }
        }
    }
}
