package com.rensabex.net.entity;

/**
 * 查询智能能力的返回参数类
 *
 */
public class BiLicenseResponse {

	/**
	 * ehome告警能力
	 */
	public boolean bEhomeSupport;

	/**
	 * 人脸客流量统计能力
	 */
	public boolean bTdaSupport;

	/**
	 * IPC告警能力
	 */
	public boolean bRcaSupport;

	/**
	 * RTA智能分析能力
	 */
	public boolean bRtaSupport;

	/**
	 * 返回码
	 */
	public int statusCode = 0;
}
