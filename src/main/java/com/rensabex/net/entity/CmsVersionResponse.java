/*
 * Result that pairs a CMS version string with a status code defaulting to 0.
 */
package com.rensabex.net.entity;

/**
 * 获取CMS版本信息的返回结果类
 */
public class CmsVersionResponse {

	public CmsVersionResponse(String cmsVersion, int statusCode) {
		super();
		this.cmsVersion = cmsVersion;
		this.statusCode = statusCode;
	}

	public CmsVersionResponse() {
		super();
	}

	/** CMS版本 */
	public String cmsVersion;

	public int statusCode = 0;
}
