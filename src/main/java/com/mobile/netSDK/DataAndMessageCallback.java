package com.mobile.netSDK;

/**
 * Receives an engine's stream data (header and body) and its messages.
 */
public interface DataAndMessageCallback {

    void onDataCallback(int dataType, byte[] data, int size);

    void onMessageCallback(int msgType, int param1, byte[] param2);
}
