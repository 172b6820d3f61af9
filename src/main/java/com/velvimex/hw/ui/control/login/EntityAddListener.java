/*
 * Reacts to a server selection in LoginActivity by removing the matching saved entry from the
 * presenter's list and resizing the list view to the new count.
 */
package com.velvimex.hw.ui.control.login;

import com.velvimex.hw.ui.control.entity.LoginInfo2;

class EntityAddListener implements ServerAddressSelectListener {
    final LoginActivity loginActivity;

    EntityAddListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onServerSelected(String loginAddress, int port, int isUseTls, String ssl, String userName) {
        LoginInfo2 entity = loginActivity.presenter.findServerEntity(loginAddress, port,
                isUseTls, userName);
        // The lookup uses the address, port, TLS flag and user name; the ssl argument plays no
        // part. If nothing matches, the list and its height stay unchanged.
        if (entity != null) {
            loginActivity.presenter.deleteServerEntity(entity);
            loginActivity.setServerListHeight(
                    loginActivity.presenter.getServerList().size());
        }
    }
}
