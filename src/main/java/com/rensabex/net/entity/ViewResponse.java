/*
 * Output holder for getView. The default constructor creates an empty View, so view is never null
 * before a call and holds 32 empty item slots.
 */
package com.rensabex.net.entity;

/**
 * ViewResponse类
 *
 *
 */
public class ViewResponse {
    public View view;
    public int  statusCode;

    public ViewResponse() {
        this.view = new View();
        this.statusCode = 0;
    }


    public ViewResponse(View view, int statusCode) {
        this.view = view;
        this.statusCode = statusCode;
    }
}
