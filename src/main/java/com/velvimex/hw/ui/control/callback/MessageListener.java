/*
 * Callback that receives a result as type and message ids plus two error strings.
 */
package com.velvimex.hw.ui.control.callback;

public interface MessageListener {

    void onResult(int type, int msgId, int subMsgId, String errResId, String errMsg);
}
