/*
 * Request data for changing the login password: session, old and new password, publicKey and
 * defineAuth, all set by direct field assignment.
 */
package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 变更登录密码的参数类
 *
 */
public class ChangePasswordParam extends BaseParam {

	/**
	 * 会话id
	 */
	public String sessionID;
	/**
	 * 用户原先的登录密码
	 */
	public String oldPassword;
	/**
	 * 用户修改后的登录密码
	 */
	public String newPassword;
	/**
	 * 公钥
	 */
	public String publicKey;
	public String defineAuth;

}
