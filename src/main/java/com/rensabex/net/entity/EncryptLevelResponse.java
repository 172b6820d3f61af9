/*
 * Result holding a user's encryption level and a status code.
 */
package com.rensabex.net.entity;

/**
 * 获取用户加密等级的返回结果类
 *
 */
public class EncryptLevelResponse {

	/**
	 * 加密等级
	 */
	public int iLevel;

	public int statusCode = 0;
}
