/*
 * Java face of a native codec that is reached through one lazily created instance. Every working
 * method is native, results come back as booleans, and callback objects are passed to native code
 * through the set methods.
 */
package com.hikvision.mpusdk.videocodec;

public class VideoCodec {

    private static VideoCodec mVideoCodec = null;

    private VideoCodec() {
    }

    /*单例设计*/
    public static synchronized VideoCodec getInstance() {
        // The same synchronized lazy creation as in MPUEngine is used here, and the private
        // constructor keeps this the only instance.
        if (mVideoCodec == null) {
            mVideoCodec = new VideoCodec();
        }
        return mVideoCodec;
    }

    public native boolean init();

    public native void fini();

    public native boolean takePicture(int pictureSize);

    public native boolean startEncode(VideoParam videoParam, int preloadBitrate);

    public native void stopEncode();

    public native boolean inputYUVData(byte[] yuvVideoData, int lenth);

    public native void setImageDataCallback(ImageDataCallback cb);

    public native void setVideoXXXDataCallback(VideoXXXDataCallback cb);

    public native void setMessageCallback(MessageCallback Cb);

    public native boolean isEncoding();
}
