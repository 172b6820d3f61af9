/*
 * Data for one area node: its name and ID, parent and control-unit IDs, cascade flag, smsID and
 * camera counts.
 */
package com.rensabex.net.entity;

public class Area {

	/**
	 * 区域名称
	 */
	public String name;
	/** 区域ID */
	public String id;
	/** 上级区域ID */
	public String parentAreaID;
	/** 所属controlUnitID */
	public String controlUnitID;
	/** 是否级联 */
	public boolean isCascade;
	/** smsID */
	public int smsID;
	public int totalNum;
	public int curOnlineCamrasCount;

}
