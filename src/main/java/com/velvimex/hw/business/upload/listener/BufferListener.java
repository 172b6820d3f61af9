/*
 * Callback that receives a byte array together with a separate size value.
 */
package com.velvimex.hw.business.upload.listener;

public interface BufferListener {
    void onBuffer(byte[] data, int size);
}
