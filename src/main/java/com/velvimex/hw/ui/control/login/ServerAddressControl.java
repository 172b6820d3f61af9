/*
 * Builds address text by appending ":" and the second argument when that argument is non-empty,
 * the same rule as LoginControl.formatServerAddress.
 */
package com.velvimex.hw.ui.control.login;

import android.text.TextUtils;

import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.TextFormatter;

public class ServerAddressControl extends AbstractEmptyBase implements TextFormatter {

    @Override // com.velvimex.hw.ui.control.callback.TextFormatter
    public String formatText(String address, String userName) {
        return address + (TextUtils.isEmpty(userName) ? "" : ":" + userName);
    }
}
