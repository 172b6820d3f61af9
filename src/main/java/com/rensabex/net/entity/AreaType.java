/*
 * Holds two int area-type values, set together by the constructor or left at 0 by the no-argument
 * form.
 */
package com.rensabex.net.entity;

public class AreaType {

	public int areaTypeRegion;

	public int areaTypeCenter;

	public AreaType(int areaTypeRegion, int areaTypeCenter) {
		super();
		this.areaTypeRegion = areaTypeRegion;
		this.areaTypeCenter = areaTypeCenter;
	}

	public AreaType() {
		super();
	}

}
