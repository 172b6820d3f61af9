package com.velvimex.hw.ui.control.callback;

import android.content.Context;

import com.velvimex.hw.ui.component.OnRefreshListener;
import com.velvimex.hw.ui.control.entity.LoginInfo2;

import java.util.List;

/**
 * Ports travel as Strings in formatServerAddress, getServerPort and startLogin but as an int in findServerEntity,
 * so callers convert between them.
 */
public interface PtzPanelView extends OnRefreshListener {
    String formatServerAddress(String host, String port);

    boolean getOptionFlag(int index);

    boolean isAutoLoginEnabled();

    boolean isServerAddressValid(String host);

    /**
     * Returns a boxed Boolean, so null is possible and must be handled before unboxing.
     */
    Boolean isVersionCompatible(Context context, String userName, String password);

    void resetVerifyCode();

    int getSavedServerType();

    String getAccountField(int type);

    String getSavedAccount();

    void loadSavedServer();

    void setOptionFlagSecond(int index, boolean enabled);

    /**
     * Per-item setters are addressed by index and mirror getOptionFlag and getOptionFlagSecond.
     */
    void setOptionFlag(int index, boolean remember);

    void setAccountField(int index, String text);

    boolean getOptionFlagSecond(int index);

    LoginInfo2 findServerEntity(String host, int port, int loginType, String userName);

    void deleteServerEntity(LoginInfo2 loginInfo);

    String getServerAddress();

    List<LoginInfo2> getServerList();

    String getServerPort();

    void startLogin(String userName, String password, int loginType, int loginRsm, String verifyCode, boolean remember);

    void parseServerAddress(String host);
}
