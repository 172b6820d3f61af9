/*
 * Callback that hands a byte array to the listener.
 */
package com.velvimex.hw.business.upload.listener;

public interface DataListener
{
    /**
     * 传递数据
     */
    public void onData(byte[] data);
}
