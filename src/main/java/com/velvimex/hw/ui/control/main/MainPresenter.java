/*
 * start resets the app-wide player, cache, object-list and monitor singletons. getTitle reports
 * the current server's web app URL, which MainActivity checks to decide whether the discover tab
 * is shown.
 */
package com.velvimex.hw.ui.control.main;

import com.velvimex.hw.app.SessionManager;
import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.store.CacheManager;
import com.velvimex.hw.store.ObjectListCache;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.TitledView;
import com.velvimex.hw.ui.control.monitor.MonitorSelectionCache;
import com.velvimex.hw.ui.control.monitor.MonitorStateHolder;

public class MainPresenter extends AbstractEmptyBase implements TitledView {

    public MainPresenter() {
    }

    @Override
    public void start() {
        // Each call clears these five singletons in this order; MainActivity calls it on every
        // resume and once more just before it kills the process.
        PlayerSurfaceMap.getInstance().clear();
        CacheManager.getInstance().onRefresh();
        ObjectListCache.getInstance().onListCleared();
        MonitorStateHolder.getInstance().reset();
        MonitorSelectionCache.getInstance().reset();
    }

    @Override
    public void stop() {
    }

    @Override
    public String getTitle() {
        DOServer server = SessionManager.getInstance().getServer();
        // With no server, null is returned, and MainActivity's isEmpty check then leaves the
        // discover tab as it is.
        if (server != null) {
            return server.getWebAppUrl();
        }
        else {
            return null;
        }
    }

}
