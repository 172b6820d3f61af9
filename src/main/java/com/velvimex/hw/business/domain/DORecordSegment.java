/*
 * Recording segment whose begin and end dates come from native getters; each getter's fresh
 * JNIError is discarded.
 */
package com.velvimex.hw.business.domain;

import com.velvimex.hw.player.Date;

public class DORecordSegment {

	public Date getBeginDate() {
		return GetBeginDate(new JNIError());
	}

	private native Date GetBeginDate(JNIError jnError);

	public Date getEndDate() {
		return GetEndDate(new JNIError());
	}

	private native Date GetEndDate(JNIError jnError);
}
