/*
 * Gathers the account page values from LocalConfigBusiness and the saved accounts in AlarmHistory.
 * It turns numeric settings into display strings and passes them in one onInfo call to the
 * InfoListener given at construction. onStart may run many times. onStop starts a LogoutTask,
 * which reads serverAddress, loginName and domain from this object, so those fields stay
 * package-private. The alias shown is the matching saved account's address, and falls back to
 * "server:port" when that is empty.
 */
package com.velvimex.hw.ui.control.account;

import android.content.Context;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.store.AlarmHistory;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.InfoListener;
import com.velvimex.hw.ui.control.callback.StartStopListener;
import com.velvimex.hw.ui.control.entity.LoginInfo2;
import com.stareyes.hw.R;

import java.util.concurrent.Executors;

/**
 *账户管理页面
 *
 */
public class AccountPresenter extends AbstractEmptyBase implements StartStopListener {

    private InfoListener view;

    /**
     * onStart fills serverAddress and loginName (loginName holds the server port); LogoutTask
     * reads all three.
     */
    String serverAddress;
    String loginName;
    String domain;
    private String userName;
    private String loginType;
    private String platformType;
    private String platformVersion;
    private String rsmUserName;
    private String displayAlias;

    public AccountPresenter(InfoListener view) {
        this.view = view;
    }

    // 查找与当前登录信息匹配的已保存账户
    private LoginInfo2 findMatchingAccount() {
        LoginInfo2 match = null;
        String serverAddress = LocalConfigBusiness.getInstance().getUserName();
        int loginType = LocalConfigBusiness.getInstance().getLoginType();
        int userType = LocalConfigBusiness.getInstance().getLoginRsm();
        String userName = LocalConfigBusiness.getInstance().getServerAddress();
        String port = LocalConfigBusiness.getInstance().getServerPort();
        LocalConfigBusiness.getInstance().getLoginAlias();

        // Returns the first saved entry whose user type, host, login type, user name and port text
        // all equal the values read above; it returns null when none does or the list is empty.
        for (LoginInfo2 login : AlarmHistory.getInstance().load()) {

            if (login.getUserType() == userType) {
                if (login.getServerHost().equals(serverAddress)) {
                    if (login.getLoginType() == loginType) {
                        if (login.getUserName().equals(userName)) {
                            if (login.getPortText().equals(port)) {
                                match = login;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return match;
    }


    @Override
    public void onStart() {
        userName = LocalConfigBusiness.getInstance().getUserName();
        Context context = CustomApplication.getInstance().getApplicationContext();
        // Login type 1 selects the domain-login label; any other value selects the normal-login
        // label.
        if (LocalConfigBusiness.getInstance().getLoginType() == 1) {
            loginType = context.getResources().getString(R.string.kDomainLogin);
        } else {
            loginType = context.getResources().getString(R.string.kNormalLogin);
        }

        platformType = LocalConfigBusiness.getInstance().getServerType() == 1 ? "Professional" : "Express";

        platformVersion = LocalConfigBusiness.getInstance().getCmsVersion();
        serverAddress = LocalConfigBusiness.getInstance().getOriginalServerAddress();
        loginName = LocalConfigBusiness.getInstance().getServerPort();

        if (LocalConfigBusiness.getInstance().getLoginRsm() == 1) { // 等于1表示RSM用户
            rsmUserName = context.getResources().getString(R.string.kRSMUser);
        } else {
            rsmUserName = "";
        }

        // 取已保存账户的别名，没有别名时显示地址和端口
        if (findMatchingAccount() != null) {
            displayAlias = findMatchingAccount().getAddress();
        }
        // displayAlias is never reset, so a value from an earlier onStart stays when no account
        // matches now. When it is empty, server "srv" and port "8080" give "srv:8080".
        if (TextUtils.isEmpty(displayAlias)) {
            displayAlias = serverAddress + ":" + loginName;
        }

        view.onInfo(userName, loginType, platformType, platformVersion, serverAddress, loginName, rsmUserName, displayAlias);

    }

    @Override
    public void onStop() {
        // Each call creates a new cached thread pool to run the task off the main thread.
        new LogoutTask(this)
                .executeOnExecutor(
                        Executors.newCachedThreadPool()
                );
    }
}
