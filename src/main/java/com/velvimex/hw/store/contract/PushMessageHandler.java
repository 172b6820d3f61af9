/*
 * Contract for a component that takes a PushMessage, returns the one it holds, and can be reset.
 */
package com.velvimex.hw.store.contract;

import com.velvimex.hw.ui.control.model.PushMessage;

public interface PushMessageHandler {

    void handlePushMessage(PushMessage pushMessage);

    PushMessage getPushMessage();
    
    void reset();

}
