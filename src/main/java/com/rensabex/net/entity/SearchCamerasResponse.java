/*
 * Output holder for searchCameras, with paging totals and a status code.
 */
package com.rensabex.net.entity;

public class SearchCamerasResponse {
    public int         totalNum;
    public int         pageIndex;
    public int         pageSize;
    public int         statusCode;
    public Camera[] cameras;

    public SearchCamerasResponse() {
        this.totalNum = 0;
        this.pageIndex = 0;
        this.pageSize = 0;
        this.statusCode = 0;
        // Makes 32 empty Camera slots; it holds references only and creates no Camera objects.
        this.cameras = new Camera[32];
    }
}
