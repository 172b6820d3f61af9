/*
 * Performs one login attempt off the UI thread for LoginControl. doInBackground resolves the host,
 * calls LoginBusiness.loginExtended and, on success, saves settings, the server history entry and
 * the push registration. onPostExecute then records the logged-in state, lets the control react to
 * errors and hands the result and message to the view. host, errorInfo and errorMessage are
 * written in the background step and read afterwards in onPostExecute.
 */
package com.velvimex.hw.ui.control.login;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.error.ErrorFormatter;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.login.LoginBusiness;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.store.AlarmHistory;
import com.velvimex.hw.ui.control.alarm.PushRegistrationManager;
import com.velvimex.hw.ui.control.entity.LoginInfo2;

import java.util.Iterator;
import java.util.List;

class LoginTask extends AsyncTask {
    private int loginRsm;
    private int loginType;
    private String password;
    private String port;
    private boolean remember;
    private String serverAddress;
    private String userName;
    final LoginControl control;
    private String verifyCode;
    /**
     * Resolved IP of serverAddress. It is set at the start of doLogin and used for the login call
     * and for everything saved afterwards.
     */
    private String host;
    private String errorMessage;
    private ErrorInfo errorInfo;
    /**
     * Address of a matching saved entry; it stays null when no entry matches.
     */
    private String address;

    public LoginTask(LoginControl control, String serverAddress, String port, String userName, String password, int loginType, String verifyCode, int loginRsm, boolean remember) {
        super();
        this.control = control;
        this.serverAddress = serverAddress;
        this.port = port;
        this.userName = userName;
        this.password = password;
        this.loginType = loginType;
        this.verifyCode = verifyCode;
        this.loginRsm = loginRsm;
        this.remember = remember;
    }

    /**
     * The password is saved only when remember is true, otherwise "" is stored. The typed address
     * and the resolved host are stored separately, as the original and the current server address.
     */
    private void saveLoginState() {
        LocalConfigBusiness.getInstance().setLoginRememberPassword(this.remember);
        LocalConfigBusiness.getInstance().setAccount(this.userName, this.remember ? this.password : "", this.loginType);
        LocalConfigBusiness.getInstance().setLoginRsm(this.loginRsm);
        LocalConfigBusiness.getInstance().setOriginalServerAddress(this.serverAddress);
        LocalConfigBusiness.getInstance().setServerAddress(this.host);
        LocalConfigBusiness.getInstance().setServerPort(this.port);
    }

    private void saveServerEntry() {
        List<LoginInfo2> serverList = AlarmHistory.getInstance().load();
        Iterator<LoginInfo2> it = serverList.iterator();
        while (it.hasNext()) {
            LoginInfo2 s = it.next();
            if (s.getPortText().equals(this.port) && this.host.equals(s.getUserName())) {
                this.address = s.getAddress();
                LocalConfigBusiness.getInstance().setLoginAlias(s.getAddress());
            }
        }
        if (TextUtils.isEmpty(LocalConfigBusiness.getInstance().getLoginAlias())) {
            LocalConfigBusiness.getInstance().setLoginAlias(this.host + ":" + this.port);
        }
        AlarmHistory.getInstance().save(this.userName, this.loginRsm, this.loginType, this.host, this.port, this.password, this.remember, this.address);
    }

    protected Boolean doLogin(Object... params) {
        // Runs on the background thread. resolveHostIp turns the typed address into the host used
        // for the login and for storage.
        this.host = SystemUtil.resolveHostIp(this.serverAddress);
        // A loginRsm of 1 becomes true for the last argument; any other value becomes false.
        if (!LoginBusiness.getInstance().loginExtended(this.userName, this.password, this.host, this.port, this.loginType, this.verifyCode, this.loginRsm == 1)) {
            this.errorInfo = LoginBusiness.getInstance().getLastError();
            this.errorMessage = ErrorFormatter.formatError(this.errorInfo);
            // Errors 263 to 266 are also reported to the view with host and port, straight from
            // this background thread and before the normal result path.
            if (this.errorInfo.getErrorCode() == 263 || this.errorInfo.getErrorCode() == 264 || this.errorInfo.getErrorCode() == 265 || this.errorInfo.getErrorCode() == 266) {
                this.control.view.onReport(ErrorFormatter.formatError(this.errorInfo), this.errorInfo, this.userName, this.port, this.host, "");
            }
            return false;
        }
        // This must run before saveLoginState, because it compares the new values with the stored
        // ones and saving first would make them equal.
        this.control.clearLoginStateIfChanged(this.host, this.port, this.userName, this.loginRsm, this.loginType);
        saveLoginState();
        saveServerEntry();
        // Registers for push when the push flag is set, which clearLoginStateIfChanged forces
        // after a change of server or account.
        if (LocalConfigBusiness.getInstance().isPushFlag()) {
            new PushRegistrationManager(CustomApplication.getInstance()).registerPush("");
        }
        CustomApplication.getInstance().getDeviceInfo().refreshOsVersionFlags();
        return true;
    }

    protected void handleResult(Boolean result) {
        CustomApplication.getInstance().setLoggedIn(result.booleanValue());
        // After a success, the view state is cleared when the stored login type, original address,
        // user name or loginRsm differs. The address is checked against the control's current
        // serverAddress, the other three against this task's values.
        if (result.booleanValue() && !(LocalConfigBusiness.getInstance().getLoginType() == this.loginType && LocalConfigBusiness.getInstance().getOriginalServerAddress().equals(this.control.serverAddress) && LocalConfigBusiness.getInstance().getUserName().equals(this.userName) && LocalConfigBusiness.getInstance().getLoginRsm() == this.loginRsm)) {
            this.control.view.clearState();
        }
        // handleLoginError reads errorInfo only on failure, when doLogin has set it. On success,
        // errorMessage and errorInfo reach onResult as null.
        this.control.handleLoginError(result.booleanValue(), this.errorInfo);
        this.control.view.onResult(result.booleanValue(), this.errorMessage, this.errorInfo);
    }

    @Override // android.os.AsyncTask
    protected Object doInBackground(Object[] params) {
        return doLogin(params);
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Object result) {
        handleResult((Boolean) result);
    }
}
