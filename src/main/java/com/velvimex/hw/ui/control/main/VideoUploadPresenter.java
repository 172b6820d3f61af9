package com.velvimex.hw.ui.control.main;

import android.os.Handler;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.base.util.GpsUtils;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.capture.BusinessManager;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.upload.RecordController;
import com.velvimex.hw.entity.GeoLocation;
import com.velvimex.hw.ui.control.base.AbstractPlaceholder;
import com.velvimex.hw.ui.control.callback.MyFragmentPresenter;
import com.velvimex.hw.ui.control.callback.TextInputView;
import com.velvimex.hw.ui.control.callback.VideoUploadView;
import com.velvimex.hw.ui.control.entity.ConnectionInfo;
import com.velvimex.hw.ui.control.upload.VagInteractionControl;
import com.stareyes.hw.R;

import java.util.Timer;
import java.util.concurrent.Executors;

/**
 * Presenter for the video upload flow. It drives the account input view, the connect and upload
 * timeouts and the login/logout tasks; timeouts come back through the handler, not as direct
 * calls.
 */
public class VideoUploadPresenter extends AbstractPlaceholder implements MyFragmentPresenter {

    TextInputView view = null; // UI组件：用户输入
    VideoUploadView uploader = null; // VAG上传对象
    private GpsUtils cipher = null; // GPS信息处理工具
    RecordController service = null; // 录像业务操作入口
    Handler handler = null; // 上传/录像业务回调接口

    private Timer uploadTimer = null; // 上传超时定时器
    private Timer connectTimer = null; // 连接超时定时器
    private ConnectionInfo uploadInfo = null; // 上传配置信息

    private boolean uploading = false;
    /**
     * Set by onUploadStopped so the next onUploadResumed does not log out a second time;
     * onUploadResumed always clears it.
     */
    private boolean skipNextTimeout = false;

    public VideoUploadPresenter(TextInputView view, Handler handler) {
        this.view = view;
        this.handler = handler;

        uploader = VagInteractionControl.getInstance();
        uploader.setHandler(handler);

        cipher = GpsUtils.getInstance();
        service = BusinessManager.getInstance();
    }

    /**
     * An empty account does nothing: the view, the uploading flag and the timers stay as they
     * were.
     */
    private void startUpload(String account) {
        if (!TextUtils.isEmpty(account)) {
            uploadInfo = uploader.getUploadInfo();
            // The user name is written into the object returned by getUploadInfo before it is
            // passed back to setUploadInfo.
            uploadInfo.setUserName(account);

            view.show();
            uploader.setUploadInfo(uploadInfo);

            setUploading(true);
            // The uploading flag is set before the connect timeout starts, so the flag is already
            // true when the timeout fires.
            startConnectTimer();
        }
    }

    private void saveAccount(String account) {
        LocalConfigBusiness.getInstance().setDeviceId(account);
    }

    private void startLoginTask() {
        GeoLocation loginParam = decryptEntity();
        // The gateway's video request can come before its answer to this request: from here on
        // the upload is awaited (onUploadStarted keeps it so, a failure or timeout clears it).
        CustomApplication.getInstance().setKeepAliveEnabled(true);
        // Each call builds a new cached thread pool just to run this one task.
        new LoginTask(this, loginParam).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void startLogoutTask() {
        GeoLocation loginParam = decryptEntity();
        new LogoutTask(this, loginParam).executeOnExecutor(Executors.newCachedThreadPool());
    }

    private void cancelUpload() {
        uploader.hideUpload();
    }

    private String getAccount() {
        return LocalConfigBusiness.getInstance().getDeviceId();
    }

    /**
     * Fires once after 10000 ms (10 s) and posts message 1 to the handler.
     */
    private void startConnectTimer() {
        connectTimer = new Timer();
        connectTimer.schedule(
                new ConnectTimeoutTask(this),
                10000L);
    }

    private void stopConnectTimer() {
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }
    }

    /**
     * Fires once after 60000 ms (60 s) and posts message 5 to the handler.
     */
    private void startUploadTimer() {
        uploadTimer = new Timer();

        uploadTimer.schedule(
                new UploadTimeoutTask(this),
                60000L);
    }

    private void stopUploadTimer() {
        if (uploadTimer != null) {
            uploadTimer.cancel();
            uploadTimer = null;
        }
    }

    /**
     * Returns null when there is no GPS info or when either conversion throws, so the login and
     * logout tasks may receive null.
     */
    private GeoLocation decryptEntity() {
        GeoLocation entity = cipher.getGpsInfo();
        if (entity != null) {
            try {
                entity.setLongitude(cipher.convertToDms(entity.getLongitude()));
                entity.setLatitude(cipher.convertToDms(entity.getLatitude()));
            } catch (Exception e) {
                e.printStackTrace();
                entity = null;
            }
        }

        return entity;
    }

    @Override
    public void loadAccount() {
        view.setText(LocalConfigBusiness.getInstance().getUserName());
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    @Override
    public void onUploadRequested() {
        String account = getAccount();

        // With no stored account, only the hint is set; no task or timer is started.
        if (TextUtils.isEmpty(account)) {
            view.setHint(account);
        } else if (uploader.getStatus() == VagInteractionStatus.LOGIN_SUCCEED) {
            startLoginTask();
        } else {
            view.show();
            uploadInfo = uploader.getUploadInfo();
            uploader.setUploadInfo(uploader.getUploadInfo());
            setUploading(true);
            startConnectTimer();
        }
    }

    @Override
    public void onCancel() {
        view.hide();
    }

    @Override
    public void onConfirm() {
        String account = view.getText();

        if (TextUtils.isEmpty(account)) {
            view.setIndex(R.string.kErrorDeviceNoNull);
        } else {
            view.hide();
            startUpload(account);
        }
    }

    @Override
    public void onStop() {
        stopUploadTimer();
        view.disable();
    }

    @Override
    public void onRetry() {
        stopUploadTimer();
        view.disable();
        startLogoutTask();
    }

    @Override
    public boolean isUploading() {
        return uploading;
    }

    @Override
    public void onLoginSuccess() {
        stopConnectTimer();
        setUploading(false);

        // uploadInfo was set by startUpload or onUploadRequested before the connection was
        // attempted; the user name is stored with setDeviceId.
        saveAccount(uploadInfo.getUserName());

        view.clear();
        startLoginTask();
    }

    @Override
    public void onLoginFailed() {
        stopConnectTimer();
        setUploading(false);

        view.clear();
        cancelUpload();
        view.setRange(R.string.kOperationFailed, 1001);
    }

    @Override
    public void onUploadStarted() {
        CustomApplication.getInstance().setKeepAliveEnabled(true);
        view.clear();
        view.enable();
        // The upload timeout runs only from here until onStop, onRetry, onUploadStopped or
        // onUploadResumed cancels it.
        startUploadTimer();
    }

    @Override
    public void onUploadFinished() {
        CustomApplication.getInstance().setKeepAliveEnabled(false);
        view.clear();
        view.setRange(R.string.kOperationFailed, 1031);
    }

    @Override
    public void onUploadTimedOut() {
        CustomApplication.getInstance().setKeepAliveEnabled(false);

        view.disable();
        view.setIndex(R.string.kRequestingUploadVideoTimedOut);
    }

    @Override
    public void onUploadStopped() {
        CustomApplication.getInstance().setKeepAliveEnabled(false);

        // Set before the timer is stopped, so the resume that follows a stop skips its logout.
        skipNextTimeout = true;
        stopUploadTimer();
        startLogoutTask();
        // The upload UI is hidden only when the local config is not locked.
        if (!LocalConfigBusiness.getInstance().isAllowVideoRequest()) {
            cancelUpload();
        }
    }

    @Override
    public void onUploadResumed() {
        // Logs out only when no stop came first and the upload timer is still running.
        if (!skipNextTimeout && uploadTimer != null) {
            CustomApplication.getInstance().setKeepAliveEnabled(false);
            stopUploadTimer();
            startLogoutTask();
        }

        skipNextTimeout = false;
    }

    @Override
    public Boolean checkUserName() {
        return SystemUtil.isVersionSupported(LocalConfigBusiness.getInstance().getCmsVersion());
    }

}
