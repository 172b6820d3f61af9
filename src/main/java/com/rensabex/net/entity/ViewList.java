/*
 * One page of views with a total count, page index and page size. Unlike ViewListResponse, its
 * default constructor leaves views null, and it has no statusCode.
 */
package com.rensabex.net.entity;

public class ViewList {
    public int    totalNum;
    public int    pageIndex;
    public int    pageSize;
    public View[] views;

    public ViewList() {
    }

    public ViewList(int totalNum, int pageIndex, int pageSize, View[] views) {
        this.totalNum = totalNum;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.views = views;
    }
}
