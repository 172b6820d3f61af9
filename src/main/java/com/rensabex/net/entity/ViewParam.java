/*
 * Request for getView. It names one view by its int viewID within a session, on top of BaseParam's
 * server fields.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class ViewParam extends BaseParam {
    public String sessionID;
    public int    viewID;

    public ViewParam() {
    }

    public ViewParam(String sessionID, int viewID) {
        this.sessionID = sessionID;
        this.viewID = viewID;
    }
}
