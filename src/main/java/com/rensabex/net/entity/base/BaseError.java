/*
 * Error out-parameter passed to the native request methods. Its fields start as -1 and an empty
 * description.
 */
package com.rensabex.net.entity.base;

/**
 * BaseError类，包含失败响应错误码和错误详细描述
 *
 *
 */
public class BaseError {
    public int    errorCode = -1;
    public String errorDes  = "";
}
