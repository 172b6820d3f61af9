/*
 * Presenter for the upload settings screen. It stores the device number through
 * LocalConfigBusiness, drives a RecordView and shares state with the VagInteractionControl
 * singleton. Turning uploading on with a saved number, or confirming a new one, submits the
 * ConnectionInfo model and starts a one-shot 10-second timer. onLoginSucceeded or onLoginFailed
 * then clear the loading view, cancel that timer and set the switches. If the timer fires first,
 * SettingRefreshTask posts what 1 instead. pendingStart marks a dialog opened through
 * onRequestPath, which changes how confirm and both login results behave.
 */
package com.velvimex.hw.ui.control.upload;

import android.os.Handler;
import android.text.TextUtils;

import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.RecordView;
import com.velvimex.hw.ui.control.callback.SettingPresenter;
import com.velvimex.hw.ui.control.callback.VideoUploadView;
import com.velvimex.hw.ui.control.entity.ConnectionInfo;
import com.stareyes.hw.R;

import java.util.Timer;

public class VideoUploadSettingControl extends AbstractEmptyBase implements SettingPresenter {

    private RecordView view = null;
    private VideoUploadView interaction = null;
    Handler handler = null;

    private ConnectionInfo model = null;

    private Timer timer = null;
    // 通过修改入口打开编号对话框时置位
    private boolean pendingStart = false;

    public VideoUploadSettingControl(RecordView view, Handler handler) {
        this.handler = handler;
        this.view = view;
        interaction = VagInteractionControl.getInstance();
        // Registers the handler with VagInteractionControl. A leftover LOGIN_FAILED status clears
        // the uploading flag before the screen reads it.
        interaction.setHandler(this.handler);

        if (interaction.getStatus() == VagInteractionStatus.LOGIN_FAILED) {
            interaction.setUploading(false);
        }

        model = interaction.getUploadInfo();
    }

    private void startTimer() {
        timer = new Timer();
        timer.schedule(new SettingRefreshTask(this), 10000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void refreshState() {
        String path = getSavedPath();
        // TextUtils.isEmpty treats null and empty alike, so an unset device number passes false to
        // setRecording.
        boolean preview = !TextUtils.isEmpty(path);
        view.setRecording(preview);

        boolean enabled = interaction.isUploading();
        view.setEnabled(enabled);

        boolean visible = interaction.isCancelled();
        view.setVisible(visible);
    }

    public void setSavedPath(String path) {
        LocalConfigBusiness.getInstance().setDeviceId(path);
    }

    @Override
    public void toggleAllowUpload() {
        // Turning on shows the switch as on at once. With no saved number, it opens the empty
        // number dialog instead of submitting, and onCancel later turns the switch back off.
        if (interaction.isUploading()) {
            view.setEnabled(false);
            interaction.setUploading(false);
            interaction.hideUpload();
        } else {
            view.setEnabled(true);
            String path = getSavedPath();
            if (TextUtils.isEmpty(path)) {
                view.setPath(path);
            } else {
                view.startRecord();
                model.setUserName(path);
                interaction.setUploadInfo(model);
                startTimer();
            }
        }
    }

    @Override
    public void toggleAutoUpload() {
        // Writes the inverse of the current isCancelled value to both the view and the
        // interaction; for example, isCancelled true gives false.
        boolean enabled = !interaction.isCancelled();
        view.setVisible(enabled);
        interaction.setEnabled(enabled);
    }

    @Override
    public void onRequestPath() {
        pendingStart = true;
        String path = getSavedPath();
        view.setPath(path);
    }

    @Override
    public void onCancel() {
        // Reverts the on state that toggleAllowUpload showed, unless uploading was already active.
        if (!interaction.isUploading()) {
            view.setEnabled(false);
        }

        view.startRecord();
        pendingStart = false;
    }

    @Override
    public void onConfirm() {
        String path = view.getPath();
        // Empty input shows an error and keeps the dialog open. An unchanged number just closes
        // the dialog. A new number closes it, shows loading and submits, and pendingStart is kept
        // so the login result can read it.
        if (TextUtils.isEmpty(path)) {
            view.setDuration(R.string.kErrorDeviceNoNull);
        } else if (path.equals(getSavedPath())) {
            view.startRecord();
            pendingStart = false;
        } else {
            view.startRecord();
            view.stopRecord();

            model.setUserName(path);
            // A number changed through onRequestPath during an active upload is sent as an update;
            // in every other case it is a fresh submission.
            if (pendingStart && interaction.isUploading()) {
                interaction.updateUploadInfo(model);
            } else {
                interaction.setUploadInfo(model);
            }
            startTimer();
        }
    }

    @Override
    public void onLoginSucceeded() {
        view.clear();
        stopTimer();

        String path = model.getUserName();
        if (!TextUtils.isEmpty(path)) {
            setSavedPath(path);
        }
        // A number edited through onRequestPath while not uploading is only saved; in every other
        // case, success turns uploading on.
        if (pendingStart && !interaction.isUploading()) {
            pendingStart = false;
            interaction.hideUpload();
        } else {
            pendingStart = false;
            interaction.setUploading(true);
            view.setEnabled(true);
            view.setRecording(true);
        }
    }

    @Override
    public void onLoginFailed() {
        view.clear();
        stopTimer();

        view.setRange(R.string.kOperationFailed, 1001);
        if (!interaction.isUploading()) {
            interaction.hideUpload();
        }

        // After a failed edit, the model name is cleared and an empty dialog reopens, with
        // pendingStart still set for the next confirm.
        if (pendingStart) {
            model.setUserName("");
            view.setPath("");
        } else {
            view.setEnabled(false);
        }
    }

    public String getSavedPath() {
        return LocalConfigBusiness.getInstance().getDeviceId();
    }
}
