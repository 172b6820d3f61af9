package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 查询智能能力的请求参数类
 *
 */
public class BiLicenseParam extends BaseParam {

	/**
	 * 会话ID
	 */
	public String sessionID;
}
