/*
 * Result of editing an alarm: a status code that defaults to 0.
 */
package com.rensabex.net.entity;

public class EditAlarmResponse {

	public EditAlarmResponse(int statusCode) {
		this.statusCode = statusCode;
	}

	public EditAlarmResponse() {
	}

	public int statusCode = 0;

}
