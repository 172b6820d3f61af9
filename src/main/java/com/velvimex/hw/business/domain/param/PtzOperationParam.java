/*
 * Carries a PTZ action, speed, preset id and start and end points; all three ints start at -1.
 */
package com.velvimex.hw.business.domain.param;

import com.velvimex.hw.business.domain.DOPoint;

public class PtzOperationParam {
	public int action;
	public int speed;
	public int presetID;
	public DOPoint start;
	public DOPoint end;

	public PtzOperationParam() {
		speed = -1;
		action = -1;
		presetID = -1;
	}
}
