/*
 * Request for getViewList: a session ID plus pageSize and pageIndex, with the server address and
 * port inherited from BaseParam. The constructor assigns only these three fields.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class ViewListParam extends BaseParam {
    public String sessionID;
    public int    pageSize;
    public int    pageIndex;

    public ViewListParam() {
    }

    public ViewListParam(String sessionID, int pageSize, int pageIndex) {
        this.sessionID = sessionID;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
    }
}
