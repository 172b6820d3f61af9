package com.rensabex.net.entity;

import com.rensabex.net.entity.base.BaseParam;

/**
 * 获取智能模板列表的请求参数类
 *
 */
public class BiTemplateListParam extends BaseParam {

	/**
	 * 会话ID
	 */
	public String sessionID;
}
