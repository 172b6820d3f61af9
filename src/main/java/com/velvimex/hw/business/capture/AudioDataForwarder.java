/*
 * Passes each audio buffer from the capture callback straight to the upload engine's writeData,
 * reached through the owning VideoUploadBusiness.
 */
package com.velvimex.hw.business.capture;

import com.velvimex.hw.business.upload.listener.DataListener;

class AudioDataForwarder implements DataListener
{
    final VideoUploadBusiness business;
    AudioDataForwarder(VideoUploadBusiness upload)
    {
        this.business = upload;
    }
    @Override
    public void onData(byte[] data)
    {
        business.uploadEngine.writeData(data);
    }
}
