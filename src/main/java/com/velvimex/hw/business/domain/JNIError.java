/*
 * Out-parameter that native calls fill with an error code and description.
 */
package com.velvimex.hw.business.domain;

/**
 * JNI调用时用于接收本地错误码
 * 
 *
 */
public class JNIError {

	public int errorCode = 0;

	public String errorDes = "";
}
