/*
 * Upload view contract holding a ConnectionInfo and an Android Handler, and reporting its
 * VagInteractionStatus and its uploading and cancelled flags. Lifecycle calls cover start, pause,
 * resume, finish, error and cancel, and the upload part can be shown or hidden.
 */
package com.velvimex.hw.ui.control.callback;

import android.os.Handler;

import com.velvimex.hw.base.constant.VideoUploadConstant;
import com.velvimex.hw.ui.control.entity.ConnectionInfo;

public interface VideoUploadView {
    void cancel();

    void hideUpload();

    void onError();

    void onFinish();

    void onPause();

    void onResume();

    void onStart();

    void setEnabled(boolean enabled);

    void setHandler(Handler handler);

    void setListener(VagCallback callback);

    void setUploadInfo(ConnectionInfo info);

    void setUploading(boolean uploading);

    void showUpload();

    void updateUploadInfo(ConnectionInfo info);

    VideoUploadConstant.VagInteractionStatus getStatus();

    ConnectionInfo getUploadInfo();

    boolean isCancelled();

    boolean isUploading();
}
