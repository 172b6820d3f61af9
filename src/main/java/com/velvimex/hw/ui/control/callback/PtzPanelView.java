package com.velvimex.hw.ui.control.callback;

import android.content.Context;

import com.velvimex.hw.ui.component.VerifyCodeListener;
import com.velvimex.hw.ui.control.entity.LoginInfo2;

import java.util.List;

/**
 * Ports travel as Strings in formatAddress, getPort and saveLogin but as an int in buildLoginInfo,
 * so callers convert between them.
 */
public interface PtzPanelView extends VerifyCodeListener {
    String formatAddress(String host, String port);

    boolean isItemRemembered(int index);

    boolean isRemember();

    boolean isValidHost(String host);

    /**
     * Returns a boxed Boolean, so null is possible and must be handled before unboxing.
     */
    Boolean validateLogin(Context context, String userName, String password);

    void clearLogins();

    int getLoginType();

    String getLoginTypeName(int type);

    String getUserName();

    void refresh();

    void setItemEnabled(int index, boolean enabled);

    /**
     * Per-item setters are addressed by index and mirror isItemRemembered and isItemEnabled.
     */
    void setItemRemember(int index, boolean remember);

    void setItemText(int index, String text);

    boolean isItemEnabled(int index);

    LoginInfo2 buildLoginInfo(String host, int port, int loginType, String userName);

    void fillLoginInfo(LoginInfo2 loginInfo);

    String getHost();

    List<LoginInfo2> getLoginInfos();

    String getPort();

    void saveLogin(String host, String port, int loginType, int index, String userName, boolean remember);

    void setServerHost(String host);
}
