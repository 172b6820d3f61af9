/*
 * Process-wide holder of the current server and user, plus a keep-alive callback created along
 * with the manager. setSession stores the server and user together. clear drops the callback, asks
 * the server to clear its buffers and resets the singleton, so the next getInstance builds a fresh
 * manager with a new KeepAliveListener.
 */
package com.velvimex.hw.app;

import com.velvimex.hw.business.domain.DOServer;
import com.velvimex.hw.business.domain.DOUser;
import com.velvimex.hw.business.domain.KeepAliveCB;

public class SessionManager {

    private static SessionManager instance = null;
    private DOUser user = null;
    private DOServer server = null;
    private KeepAliveCB keepAliveCB = new KeepAliveListener(this);

    private SessionManager() {}

    public static synchronized SessionManager getInstance() {
        if (null == instance) {
            instance = new SessionManager();
        }
        return instance;
    }

    public void setSession(DOServer server, DOUser user) {
        this.server = server;
        this.user = user;
    }

    /**
     * Any reference to this manager obtained earlier keeps working after clear, but all three of
     * its getters then return null.
     */
    public void clear() {
        keepAliveCB = null;
        if (null != server) {
            server.clearAllBuffer();
        }
        server = null;
        user = null;
        instance = null;
    }

    public KeepAliveCB getKeepAliveCB() {
        return keepAliveCB;
    }

    public DOUser getUser() {
        return user;
    }

    public DOServer getServer() {
        return server;
    }

}
