/*
 * Output holder for getViewList. The constructor makes 32 empty View slots and sets statusCode to
 * 0.
 */
package com.rensabex.net.entity;

/**
 * 视图列表响应类
 *
 */
public class ViewListResponse {
    public int    totalNum;
    public int    pageIndex;
    public int    pageSize;
    public View[] views;
    public int    statusCode;

    public ViewListResponse() {
        this.views = new View[32];
        this.statusCode = 0;
    }
}
