package com.velvimex.hw.business.capture;

import com.velvimex.hw.business.upload.listener.BufferListener;

class VideoDataForwarder implements BufferListener
{
    final VideoUploadBusiness business;
    VideoDataForwarder(VideoUploadBusiness upload)
    {
        this.business = upload;
    }
    @Override
    public void onBuffer(byte[] data, int length)
    {
        // Adds the engine's running total on every buffer, not length. The write result is
        // ignored.
        business.uploadEngine.writeDataLength(data, length);
        business.addByteCount((long) business.uploadEngine.getProgress());
    }
}
