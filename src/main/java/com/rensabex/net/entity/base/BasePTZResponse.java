/*
 * Status holder shared by every PTZ call. statusCode starts at -1 rather than 0.
 */
package com.rensabex.net.entity.base;

/**
 * BasePTZResponse类
 *
 */
public class BasePTZResponse {
    public int statusCode = -1;
}
