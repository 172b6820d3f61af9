/*
 * Result of a favorites edit: a status code that defaults to 0.
 */
package com.rensabex.net.entity;

public class EditFavoriteCameraResponse {

	public EditFavoriteCameraResponse(int statusCode) {
		this.statusCode = statusCode;
	}

	public EditFavoriteCameraResponse() {
	}

	public int statusCode = 0;

}
