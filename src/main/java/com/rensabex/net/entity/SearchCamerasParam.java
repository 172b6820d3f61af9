/*
 * Request fields for searchCameras: a session, name and area filters, paging values and a
 * depthTraversal flag, plus the server fields it inherits.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

public class SearchCamerasParam extends BaseParam {

    public String sessionID;
    public String cameraName;
    public String areaID;
    public int    pageSize;
    public int    pageIndex;
    public String clientPrivateKey;
    public boolean depthTraversal;

    public SearchCamerasParam() {
    }

    /**
     * This constructor leaves clientPrivateKey null, so a caller that needs it must assign the
     * field after construction.
     */
    public SearchCamerasParam(
            String sessionID,
            String cameraName,
            String areaID,
            int pageSize,
            int pageIndex,
            boolean depthTraversal) {
        this.sessionID = sessionID;
        this.cameraName = cameraName;
        this.areaID = areaID;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.depthTraversal = depthTraversal;
    }
}
