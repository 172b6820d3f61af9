/*
 * Handles a tap on a row's icon: it removes that entry from the adapter's list, passes the entry's
 * fields to the select listener and redraws the list.
 */
package com.velvimex.hw.ui.control.login;

import android.view.View;

import com.velvimex.hw.ui.control.entity.LoginInfo2;

class ServerAddressClickListener implements View.OnClickListener {
    final ServerAddressAdapter adapter;
    final LoginInfo2 serverEntry;
    final int position;

    ServerAddressClickListener(ServerAddressAdapter adapter, int position2, LoginInfo2 serverEntry2) {
        this.adapter = adapter;
        this.position = position2;
        this.serverEntry = serverEntry2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // position was captured when the row was bound. notifyDataSetChanged rebinds the rows, so
        // later clicks use fresh positions.
        this.adapter.serverList.remove(this.position);
        this.adapter.listener.onServerSelected(this.serverEntry.getServerHost(), this.serverEntry.getUserType(), this.serverEntry.getLoginType(), this.serverEntry.getUserName(), this.serverEntry.getAddress());
        this.adapter.notifyDataSetChanged();
    }
}
