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
        // Adds what the engine's running total grew by since the last buffer. The write result is
        // ignored.
        business.uploadEngine.writeDataLength(data, length);
        double total = business.uploadEngine.getProgress();
        business.addByteCount((long) (total >= lastTotal ? total - lastTotal : total));
        lastTotal = total;
    }

    private double lastTotal;
}
