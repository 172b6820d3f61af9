package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取用户加密等级的参数类
 */
public class EncryptLevelParam extends BaseParam {

	/**
	 * 用户名
	 */
	public String userName;

	/**
	 * 密码
	 */
	public String passWord;

}
