/*
 * Called by ServerAddressClickListener with the fields of the entry it removed.
 */
package com.velvimex.hw.ui.control.login;

public interface ServerAddressSelectListener {
    void onServerSelected(String serverHost, int userType, int loginType, String userName, String address);
}
