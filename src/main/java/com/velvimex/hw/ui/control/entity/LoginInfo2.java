/*
 * Mutable login record whose helpers turn its fields into display text. The port text falls back
 * to a default when empty. The user type and login type become localized strings through the
 * application context. The address is derived on first read when it has not been set, then cached.
 */
package com.velvimex.hw.ui.control.entity;

import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;
import com.stareyes.hw.R;

public class LoginInfo2 {
    private String address;
    private int loginType;
    private boolean remember;
    private String portText;
    private String serverHost;
    private String serverName;
    private String userName;
    private int userType;

    public String getPortText() {
        // Both null and empty trigger the default, and it is written back, so later calls return
        // ":80" until setPortText replaces it.
        if (TextUtils.isEmpty(this.portText)) {
            this.portText = ":80";
        }
        return this.portText;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setPortText(String portText) {
        this.portText = portText;
    }

    public void setRemember(boolean remember) {
        this.remember = remember;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public boolean isRemember() {
        return this.remember;
    }

    public String getServerHost() {
        return this.serverHost;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerName() {
        return this.serverName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserTypeName() {
        // Only userType 0 gives an empty name; any other value, such as 1 or -1, yields the
        // kRSMUser string.
        return this.userType == 0 ? "" :
                CustomApplication.getInstance().getApplicationContext().getString(R.string.kRSMUser);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getUserType() {
        return this.userType;
    }

    public int getLoginType() {
        return this.loginType;
    }

    public String getLoginTypeName() {
        // loginType 0 picks the normal-login string; every other value falls through to the
        // domain-login string.
        if (this.loginType == 0) {
            return CustomApplication.getInstance().getApplicationContext().getString(R.string.kNormalLogin);
        }
        return CustomApplication.getInstance().getApplicationContext()
                .getString(R.string.kDomainLogin);
    }

    public String getUserName() {
        return this.userName;
    }

    public String getAddress() {
        // The derived value is stored, so later setUserName or setPortText calls do not change it;
        // setting the address to null or "" makes the next call derive it again.
        if (this.address == null || this.address.equals("")) {
            this.address = this.userName + ":" + this.portText;
        }
        return this.address;
    }
}
