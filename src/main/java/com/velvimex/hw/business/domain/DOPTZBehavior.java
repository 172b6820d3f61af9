/*
 * Pan-tilt-zoom camera commands, each a native call that takes a PtzOperationParam and reports
 * failure only through the supplied JNIError, since none returns a value. Instances come from
 * DOUser.getPTZBehavior for one camera, so the target camera is not passed again here.
 */
package com.velvimex.hw.business.domain;

import com.velvimex.hw.business.domain.param.PtzOperationParam;

/**
 * JNI模型，云台控制行为集合对象模型
 * 
 *
 */
public class DOPTZBehavior {

	public native void PTZ3DZoom(PtzOperationParam ptzParam, JNIError error);

	public native void PTZAutoPan(PtzOperationParam ptzParam, JNIError error);

	public native void PTZDeletePreset(PtzOperationParam ptzParam,
			JNIError error);

	public native void PTZFocus(PtzOperationParam ptzParam, JNIError error);

	public native void PTZIris(PtzOperationParam ptzParam, JNIError error);

	public native void PTZMove(PtzOperationParam ptzParam, JNIError error);

	public native void PTZMoveToPreset(PtzOperationParam ptzParam,
			JNIError error);

	public native void PTZSetPreset(PtzOperationParam ptzParam, JNIError error);

	public native void PTZZoom(PtzOperationParam ptzParam, JNIError error);
}
