/*
 * Performs the logout work on a background thread. doInBackground forwards to doLoginInBackground,
 * and onPostExecute passes its Boolean result, on the main thread, to onLoginFinished. The
 * presenter supplies the server address, port and domain used for the LoginBusiness call.
 */
package com.velvimex.hw.ui.control.account;

import android.os.AsyncTask;

import com.velvimex.hw.base.constant.VideoUploadConstant.VagInteractionStatus;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.login.LoginBusiness;
import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.store.ObjectListCache;
import com.velvimex.hw.ui.control.upload.VagInteractionControl;

import java.util.Timer;

class LogoutTask extends AsyncTask {

    final AccountPresenter presenter;

    LogoutTask(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    private void clearServerAlias() {
        // Overwrites the stored password in LocalConfigBusiness; this runs after the background
        // work finishes.
        LocalConfigBusiness.getInstance().setPassword("");
    }

    protected Boolean doLoginInBackground(Object[] params) {
        VagInteractionStatus status = VagInteractionControl.getInstance().getStatus();
        // Only when logged in, the keep-alive task (onFinish) runs once on a Timer thread about 50 ms later.
        if(status == VagInteractionStatus.LOGIN_SUCCEED)
        {
            // 已登录时，延迟50毫秒执行一次
            new Timer().schedule(new DelayedUploadTask(this), 50);
        }
        // After the optional timer, the steps run in order: clear the object list, make the
        // LoginBusiness call, turn the message switch off, then clear sessions and player
        // surfaces.
        ObjectListCache.getInstance().onListUpdated(null);
        boolean isLogoutSuccess = LoginBusiness.getInstance()
                .login(presenter.serverAddress, presenter.loginName, presenter.domain);
        LocalConfigBusiness.getInstance().setMessageSwitchState(false);
        SessionManager.getInstance().clear();
        PlayerSurfaceMap.getInstance().clear();
        return isLogoutSuccess;
    }

    /**
     * The result is not inspected, so the password is cleared whether or not the call succeeded.
     */
    protected void onLoginFinished(Boolean logoutSuccess) {
        clearServerAlias();
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return doLoginInBackground(arg0);
    }

    @Override
    protected void onPostExecute(Object result) {
        onLoginFinished((Boolean) result);
    }
}
