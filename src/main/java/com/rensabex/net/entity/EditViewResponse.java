/*
 * Result of a view edit: a status code that defaults to 0.
 */
package com.rensabex.net.entity;

public class EditViewResponse {

	public EditViewResponse(int statusCode) {
		this.statusCode = statusCode;
	}

	public EditViewResponse() {
	}

	public int statusCode = 0;

}
