/*
 * Event target for Walkie; calls native init when built and has one empty handler for intercom
 * exceptions.
 */
package com.velvimex.hw.player;

public class WalkieCallBackBridge {

    public WalkieCallBackBridge() {
        super();
        init();
    }

    public void voiceIntercomingException(){

    };

    private native void init();
}
