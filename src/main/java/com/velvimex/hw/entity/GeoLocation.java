/*
 * Holds one position reading: latitude and longitude as doubles, altitude and speed as floats, a
 * long time, and hemisphere strings for east/west and north/south that default to "E" and "N".
 */
package com.velvimex.hw.entity;

public class GeoLocation {
	private double latitude = 0; // 纬度

	private double longitude = 0; // 经度

	private float altitude = 0; // 海拔

	private float speed = 0;

	private long time = 0;

	/**
	 * Defaults to "E"; the setter accepts any string, with no check that it is "E" or "W".
	 */
	private String eastWest = "E";

	private String northSouth = "N";

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setAltitude(float altitude) {
		this.altitude = altitude;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setEastWest(String eastWest) {
		this.eastWest = eastWest;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setNorthSouth(String northSouth) {
		this.northSouth = northSouth;
	}

	public float getAltitude() {
		return altitude;
	}

	public float getSpeed() {
		return speed;
	}

	public String getEastWest() {
		return eastWest;
	}

	public String getNorthSouth() {
		return northSouth;
	}


}
