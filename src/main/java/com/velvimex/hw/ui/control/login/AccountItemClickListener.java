/*
 * Handles a tap on a row of LoginActivity's saved-server list. It reads the matching LoginInfo2
 * from the presenter's list and passes it to applyServerEntry. It then flips the history panel's
 * visibility and moves focus to the server address field.
 */
package com.velvimex.hw.ui.control.login;

import android.view.View;
import android.widget.AdapterView;

import com.velvimex.hw.ui.control.entity.LoginInfo2;

class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity loginActivity;

    AccountItemClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against a position outside the list: with three entries, position 3 fails the
        // second test and the tap is ignored. The list is fetched from the presenter again at each
        // use rather than held in a local.
        if ((loginActivity.presenter.getServerList().size() > 0)
                && (loginActivity.presenter.getServerList().size() > position)) {
            LoginInfo2 entity = (LoginInfo2) loginActivity.presenter.getServerList().get(position);
            if (entity != null) {
                loginActivity.applyServerEntry(entity);
                if (loginActivity.serverHistoryLayout.getVisibility() == View.VISIBLE) {
                    loginActivity.serverHistoryLayout.setVisibility(View.GONE);
                } else {
                    loginActivity.serverHistoryLayout.setVisibility(View.VISIBLE);
                }
                loginActivity.setEditFocus(true, loginActivity.serverAddressEdit);
                loginActivity.usernameEdit.setClearIconVisible(false);
                loginActivity.setSoftInputVisible(loginActivity.usernameEdit, false);
            }
        }
    }
}
