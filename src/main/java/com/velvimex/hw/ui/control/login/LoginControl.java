/*
 * Drives the login screen behind a SnapshotView. It holds the typed account, two pairs of option
 * flags and the parsed server address and port, and starts a LoginTask or ServerLogoTask on a new
 * thread pool. LoginTask reads view and serverAddress directly and calls back into
 * clearLoginStateIfChanged and handleLoginError. Persistent settings live in LocalConfigBusiness
 * and the saved server list in AlarmHistory. parseServerAddress must run before startLogin for a
 * typed address to be used; otherwise the address and port loaded by the constructor apply.
 */
package com.velvimex.hw.ui.control.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.base.constant.StoragePaths;
import com.velvimex.hw.base.util.FileUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.store.AlarmHistory;
import com.velvimex.hw.store.PushMessageStore;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.PtzPanelView;
import com.velvimex.hw.ui.control.callback.SnapshotView;
import com.velvimex.hw.ui.control.entity.LoginInfo2;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;

public class LoginControl extends AbstractEmptyBase implements PtzPanelView {

    private String userName;
    private String password;
    private boolean rememberPassword;
    private boolean autoLogin;
    /**
     * Set true by the intent extra or by error 112 in module C, and cleared by resetVerifyCode.
     * loadSavedServer passes it to the view.
     */
    private Boolean needVerifyCode = false;
    /**
     * Host part without scheme or port. It is package-private because LoginTask.handleResult
     * compares it with the stored original address.
     */
    String serverAddress = "";
    private String serverPort = "";
    /**
     * LoginTask and ServerLogoTask also read this field directly to deliver their results.
     */
    SnapshotView view;
    /**
     * This is a second pair of flags, kept apart from rememberPassword and autoLogin and reached
     * only through the ...Second accessors.
     */
    private boolean rememberServerOption;
    private boolean autoLoginOption;

    /**
     * Missing extras leave needVerifyCode false. The address and port start from
     * LocalConfigBusiness getOriginalServerAddress and getServerPort until parseServerAddress overwrites them.
     */
    public LoginControl(SnapshotView view, Intent intent) {
        this.view = view;

        Bundle extras = intent.getExtras();
        if (extras != null) {
            needVerifyCode = extras.getBoolean("isNeedVerifyCode", false);
        }
        this.serverAddress = LocalConfigBusiness.getInstance().getOriginalServerAddress();
        this.serverPort = LocalConfigBusiness.getInstance().getServerPort();
    }

    /**
     * LoginTask calls this after a successful login, passing host, port, user name, login type and
     * page size. If any one differs from what LocalConfigBusiness holds, the stored flags are
     * reset, the pending alarm push is dropped and the image cache is deleted. If all five match, nothing
     * changes. A null sessionId, domain or language throws NullPointerException.
     */
    final void clearLoginStateIfChanged(String sessionId, String domain, String language, int loginType, int pageSize) {
        // Each parameter is checked against a differently named getter: sessionId against
        // getServerAddress, domain against getServerPort, language against getUserName, loginType
        // against getLoginRsm and pageSize against getLoginType. LoginTask passes host, port,
        // userName, loginRsm and loginType in that order, so the pairs line up.
        if (!sessionId.equals(LocalConfigBusiness.getInstance().getServerAddress()) || !domain.equals(LocalConfigBusiness.getInstance().getServerPort()) || !language.equals(LocalConfigBusiness.getInstance().getUserName()) || loginType != LocalConfigBusiness.getInstance().getLoginRsm() || pageSize != LocalConfigBusiness.getInstance().getLoginType()) {
            LocalConfigBusiness.getInstance().setAutoStartViewPreview(false);
            LocalConfigBusiness.getInstance().setAutoStartView("");
            // With the push flag set to true, LoginTask registers for push right after this method
            // returns.
            LocalConfigBusiness.getInstance().setPushFlag(true);
            LocalConfigBusiness.getInstance().setMessageSwitchState(false);
            LocalConfigBusiness.getInstance().setHardwareCodingState(false);
            LocalConfigBusiness.getInstance().setAllowVideoRequest(false);
            LocalConfigBusiness.getInstance().setAutoVideoBack(false);
            PushMessageStore.getInstance().reset();
            clearImageCache();
        }
    }

    /**
     * Runs on the UI thread from LoginTask.handleResult, and only failures from module "C" act.
     * errorInfo is read only when success is false, which is when LoginTask has set it. Code 112
     * also turns on needVerifyCode before asking the view to retry. Codes 210, 211 and 212 retry
     * directly, 214 retries only when isServerVersionSupported passes, and any other code does
     * nothing.
     */
    void handleLoginError(boolean success, ErrorInfo errorInfo) {
        if (!success && errorInfo.getErrorModule().equals("C")) {
            switch (errorInfo.getErrorCode()) {
                case 112:
                    this.needVerifyCode = true;
                    this.view.onRetry();
                    return;
                case 210:
                    this.view.onRetry();
                    return;
                case 211:
                    this.view.onRetry();
                    return;
                case 212:
                    this.view.onRetry();
                    return;
                case 214:
                    if (isServerVersionSupported()) {
                        this.view.onRetry();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * This only acts when getMacAddress is empty, and then stores the view's camera name through
     * setMacAddress.
     */
    private void restoreDefaultPort() {
        if (TextUtils.isEmpty(LocalConfigBusiness.getInstance().getMacAddress())) {
            String name = this.view.getCameraName();
            LocalConfigBusiness.getInstance().setMacAddress(name);
        }
    }

    /**
     * Deletes the imageCache folder under the app folder on external storage. If the folder is
     * absent or is not a directory, nothing happens.
     */
    private void clearImageCache() {
        File cacheDir = new File(Environment.getExternalStorageDirectory() + "/" + StoragePaths.APP_FOLDER_NAME + "/imageCache");
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            FileUtil.deleteRecursively(cacheDir);
        }
    }

    /**
     * Returns false when there is no current server, when the version is empty, or when a type-1
     * server's version sorts below "v3.02.300". Every other case returns true, including a caught
     * exception. String.compareTo compares letter by letter, so "v3.01.999" fails and "v3.10.000"
     * passes.
     */
    private boolean isServerVersionSupported() {
        try {
            DOServer server = SessionManager.getInstance().getServer();
            if (server == null) {
                return false;
            }
            String serverVersion = server.getServerVersion();
            if (TextUtils.isEmpty(serverVersion) || (SessionManager.getInstance().getServer().getServerType() == 1 && serverVersion.compareTo("v3.02.300") < 0)) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public LoginInfo2 findServerEntity(String name, int userType, int loginType, String address) {
        Iterator<LoginInfo2> it = getServerList().iterator();
        while (it.hasNext()) {
            LoginInfo2 server = it.next();
            if (server.getUserType() == userType && server.getServerHost().equals(name) && server.getLoginType() == loginType && server.getAddress().equals(address)) {
                return server;
            }
        }
        return null;
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public Boolean isVersionCompatible(Context context, String userName2, String serverType) {
        // True when SystemUtil.getEncryptLevel for the given user name and server type is below 2.
        return SystemUtil.getEncryptLevel(userName2, serverType) < 2;
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public String getAccountField(int field) {
        if (field == 0) {
            return TextUtils.isEmpty(this.userName) ? "" : this.userName;
        }
        return TextUtils.isEmpty(this.password) ? "" : this.password;
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public String formatServerAddress(String address, String userName) {
        return address + (TextUtils.isEmpty(userName) ? "" : ":" + userName);
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void setAccountField(int field, String value) {
        if (value != null) {
            if (field == 0) {
                this.userName = value;
            } else {
                this.password = value;
            }
        }
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void setOptionFlag(int field, boolean flag) {
        if (field == 0) {
            this.rememberPassword = flag;
        } else {
            this.autoLogin = flag;
        }
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void deleteServerEntity(LoginInfo2 entity) {
        AlarmHistory.getInstance().remove(entity);
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void parseServerAddress(String address) {
        String address2 = address;
        try {
            if (address.startsWith("http://")) {
                address2 = address2.substring(7);
            }
            if (address2.startsWith("https://")) {
                address2 = address2.substring(8);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        int index = address2.lastIndexOf(":");
        if (index < 0) {
            this.serverAddress = address2;
            this.serverPort = "80";
            return;
        }
        if (SystemUtil.isInteger(address2.substring(index + 1))) {
            this.serverPort = address2.substring(index + 1);
        }
        this.serverAddress = address2.substring(0, index);
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void startLogin(String userName, String password, int loginType, int loginRsm, String verifyCode, boolean remember) {
        // Uses the address and port from the last parseServerAddress call, or from the
        // constructor. Each call creates a new cached thread pool.
        new LoginTask(this, this.serverAddress, this.serverPort, userName, password, loginType, verifyCode, loginRsm, remember).executeOnExecutor(Executors.newCachedThreadPool(), new Object[0]);
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void loadSavedServer() {
        // Reads and clears the server ip and server domain an older version stored. The domain wins
        // when both are set.
        String passwordAndPort = LocalConfigBusiness.getInstance().getServerIp();
        LocalConfigBusiness.getInstance().clearServerIp();
        String token = LocalConfigBusiness.getInstance().getServerDomain();
        LocalConfigBusiness.getInstance().clearServerDomain();
        String password = "";
        boolean hasPrevious = false;
        if (!TextUtils.isEmpty(token)) {
            password = token;
            hasPrevious = true;
        } else if (!TextUtils.isEmpty(passwordAndPort)) {
            password = passwordAndPort;
            hasPrevious = true;
        }
        String portText = "80";
        if (hasPrevious) {
            if (password.contains(":")) {
                String[] split = password.split(":");
                password = split[0];
                portText = split[1];
            }
            LocalConfigBusiness.getInstance().setOriginalServerAddress(password);
            LocalConfigBusiness.getInstance().setServerPort(portText);
            // Moves the user name from the legacy key to the current key and clears the legacy
            // key.
            String deviceId = LocalConfigBusiness.getInstance().getLegacyUserName();
            LocalConfigBusiness.getInstance().clearLegacyUserName();
            LocalConfigBusiness.getInstance().setUserName(deviceId);

            // Rewrites the stored login type: a stored 2 becomes 0 and any other value becomes 1.
            LocalConfigBusiness.getInstance().setLoginType(LocalConfigBusiness.getInstance().getLoginType() == 2 ? 0 : 1);
        }
        String name = LocalConfigBusiness.getInstance().getUserName();
        int mode = LocalConfigBusiness.getInstance().getLoginType();
        // The stored login type also picks the field: mode 0 puts the name into userName, and any
        // other mode puts it into password.
        setAccountField(mode, name);
        restoreDefaultPort();
        // The view receives the stored name, the login type and needVerifyCode, which reflects the
        // intent extra or an earlier error 112.
        this.view.onCaptured(name, mode, this.needVerifyCode);
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public boolean isServerAddressValid(String address) {
        // After an http:// or https:// prefix (parseServerAddress strips it), valid when there is no
        // colon, the colon is the first character, or the text after the last colon is an integer.
        // For example, "host:8000" and "http://host" are valid and "host:abc" is logged and rejected.
        address = address.replaceFirst("^https?://", "");
        int index = address.lastIndexOf(":");
        if (index <= 0 || SystemUtil.isInteger(address.substring(index + 1))) {
            return true;
        }
        LogUtil.error("LoginControl", "server.substring(index + 1)" + address.substring(index + 1));
        return false;
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void resetVerifyCode() {
        if (this.needVerifyCode) {
            this.needVerifyCode = false;
        }
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public boolean getOptionFlag(int field) {
        if (field == 0) {
            return this.rememberPassword;
        }
        return this.autoLogin;
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void setOptionFlagSecond(int field, boolean flag) {
        if (field == 0) {
            this.rememberServerOption = flag;
        } else {
            this.autoLoginOption = flag;
        }
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public boolean getOptionFlagSecond(int field) {
        if (field == 0) {
            return this.rememberServerOption;
        }
        return this.autoLoginOption;
    }

    @Override // java.lang.Object
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public String getServerAddress() {
        return this.serverAddress;
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public String getServerPort() {
        return this.serverPort;
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public List<LoginInfo2> getServerList() {
        return AlarmHistory.getInstance().load();
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public void onRequestVerify() {
        // The image is loaded only when the view returns a non-null user name.
        if (this.view.getUserName() != null) {
            new ServerLogoTask(this, this.view.getUserName()).executeOnExecutor(Executors.newCachedThreadPool(), new Object[0]);
        }
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public String getSavedAccount() {
        return TextUtils.isEmpty(LocalConfigBusiness.getInstance().getPassword()) ? "" : LocalConfigBusiness.getInstance().getPassword();
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public boolean isAutoLoginEnabled() {
        return LocalConfigBusiness.getInstance().isLoginRememberPassword();
    }

    @Override // com.velvimex.hw.ui.control.callback.PtzPanelView
    public int getSavedServerType() {
        return LocalConfigBusiness.getInstance().getLoginRsm();
    }
}
