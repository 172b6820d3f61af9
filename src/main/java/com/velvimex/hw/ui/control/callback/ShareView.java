/*
 * Sharing contract: it checks permission and readiness, lists the needed permission names and
 * builds an Android Intent. It can also be started, started with a Context, refreshed or stopped.
 */
package com.velvimex.hw.ui.control.callback;

import android.content.Context;
import android.content.Intent;

import java.util.List;

public interface ShareView {
    boolean hasPermission();

    boolean isReady();

    Intent buildIntent();

    List<String> getPermissions();

    void refresh();

    void start();

    void startWith(Context context);

    void stop();
}
