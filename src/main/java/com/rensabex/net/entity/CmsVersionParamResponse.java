/*
 * Result that pairs a CMS version string with a status code; its fields match CmsVersionResponse
 * exactly.
 */
package com.rensabex.net.entity;

/**
 * 获取CMS参数信息的返回结果类
 */
public class CmsVersionParamResponse {

	public CmsVersionParamResponse(String cmsVersion, int statusCode) {
		super();
		this.cmsVersion = cmsVersion;
		this.statusCode = statusCode;
	}

	public CmsVersionParamResponse() {
		super();
	}

	/** CMS版本 */
	public String cmsVersion;

	public int statusCode = 0;
}
