/*
 * Caches the icon and the two text views of one server-list row; ServerAddressAdapter stores it as
 * the row's tag.
 */
package com.velvimex.hw.ui.control.login;

import android.widget.ImageView;
import android.widget.TextView;

class ServerAddressHolder {
    final ServerAddressAdapter adapter;
    TextView addressText;
    ImageView icon;
    TextView typeText;

    ServerAddressHolder(ServerAddressAdapter adapter) {
        this.adapter = adapter;
    }
}
