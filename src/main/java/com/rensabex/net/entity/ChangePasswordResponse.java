/*
 * Result of a password change, holding only a status code that defaults to 0.
 */
package com.rensabex.net.entity;

/**
 * 变更登陆密码的返回结果类
 *
 */
public class ChangePasswordResponse {

	public ChangePasswordResponse(int statusCode) {
		this.statusCode = statusCode;
	}

	public ChangePasswordResponse() {
	}

	/**
	 * 返回码
	 */
	public int statusCode = 0;

}
