package com.velvimex.hw.player;

/**
 * A date and time the natives fill (record segment begin/end, player OSD time). month is 1-based.
 */
public class Date {
	public int year;
	public int month;
	public int day;
	public int hour;
	public int minutes;
	public int seconds;
	public int zone;
}
