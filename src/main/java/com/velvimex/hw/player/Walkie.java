/*
 * Intercom session run in native code. The constructor hands native init a
 * DeviceNativeCallBackBridge, whose methods drive the AudioEngine. setDelegate supplies a
 * WalkieCallBackBridge for events. start opens a session with a camera and stop ends it.
 */
package com.velvimex.hw.player;

import com.velvimex.hw.business.domain.DOCamera;

public class Walkie {

    public Walkie(DeviceNativeCallBackBridge bridge) {
        super();
        init(bridge);
    }

    public native void init(DeviceNativeCallBackBridge bridge);

    public native void setDelegate(WalkieCallBackBridge bridge) ;

    public native int start(DOCamera camera) ;

    public native void stop() ;

    public native void setHasHeadPhone(boolean bool) ;

    public native boolean getIsIntercoming();
}
