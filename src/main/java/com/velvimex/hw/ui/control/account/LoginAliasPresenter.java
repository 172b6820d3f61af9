/*
 * Validates and saves a new alias for the logged-in account. isValid rejects empty text and finds
 * the saved AlarmHistory entry that matches the current LocalConfigBusiness settings. It then
 * rewrites the alias on every entry with the same "userName:port" key. Only on success does it
 * persist the list and store the alias in LocalConfigBusiness.
 */
package com.velvimex.hw.ui.control.account;

import android.text.TextUtils;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.store.AlarmHistory;
import com.velvimex.hw.ui.control.callback.InputValidator;
import com.velvimex.hw.ui.control.entity.LoginInfo2;

public class LoginAliasPresenter implements InputValidator {

    /**
     * 查找当前登录用户
     * @return 当前登录用户
     */
    private LoginInfo2 findCurrentAccount() {
        LoginInfo2 result = null;
        String serverAddress = LocalConfigBusiness.getInstance().getUserName();
        int loginType = LocalConfigBusiness.getInstance().getLoginType();
        int userType = LocalConfigBusiness.getInstance().getLoginRsm();
        String userName = LocalConfigBusiness.getInstance().getServerAddress();
        String portText = LocalConfigBusiness.getInstance().getServerPort();
        LocalConfigBusiness.getInstance().getLoginAlias();
        // Uses the same five-field match as AccountPresenter's lookup; the first matching entry
        // wins, and null means none matched.
        for (LoginInfo2 one : AlarmHistory.getInstance().load()) {
            if((one.getUserType() == userType)) {
                if (one.getServerHost().equals(serverAddress)) {
                    if (one.getLoginType() == loginType) {
                        if ((one.getUserName().equals(userName))) {
                            if (one.getPortText().equals(portText)) {
                                    result = one;
                                    break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * 修改LoginInfo2的别名
     * @param newAddress    别名
     * @param key           userName + ":" + port
     * @return          是否修改成功
     */
    private boolean updateAliasForAccount(String newAddress, String key) {
        boolean modify = false;
        // The scan runs in list order. An entry that already holds newAddress stops it with false,
        // even if an earlier entry was already changed in memory.
        for (LoginInfo2 login : AlarmHistory.getInstance().load()) {
            // Saving the alias an account already has also fails here, because that entry's own
            // address equals it.
            if (login.getAddress().equals(newAddress)) {
                // 存在别名，不存
                LogUtil.error("LoginAliasControl", "别名已经存在，保存失败");
                modify = false;
                break;
            } else {
                // Every entry whose key matches is updated, not only the first; for example, two
                // entries both keyed "admin:8000" both get the alias.
                if ((login.getUserName() + ":" + login.getPortText()).equals(key)) {
                    // 如果存在相同的userName+":"+port，则修改别名信息
                    login.setAddress(newAddress);
                    modify = true;
                }
            }
        }
        return modify;
    }

    @Override
    public boolean isValid(String alias) {
        boolean result = false;
        if (TextUtils.isEmpty(alias)) {
            LogUtil.error("LoginAliasControl", "名字为空，保存失败");
            result = false;
        } else {
            LoginInfo2 oldLoginInfo = findCurrentAccount();
            if (oldLoginInfo == null) {
                LogUtil.error("LoginAliasControl", "程序存在错误，查到的类为空，请检查。");
                result = false;
            } else {
                String key = oldLoginInfo.getUserName() + ":" + oldLoginInfo.getPortText();
                boolean modify = updateAliasForAccount(alias, key);
                if (modify) {
                    // Persisting happens only after a successful change, so a failed save writes
                    // nothing to storage.
                    AlarmHistory.getInstance().persist();
                    LocalConfigBusiness.getInstance().setLoginAlias(alias);
                    result = true;
                } else {
                    LogUtil.error("LoginAliasControl", "保存失败，请检查。");
                    result = false;
                }
            }
        }
        return result;
    }
}
