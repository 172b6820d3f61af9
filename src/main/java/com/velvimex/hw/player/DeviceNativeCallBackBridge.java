/*
 * Adapts Hikvision AudioEngine calls for native code. Most methods take an engine and forward to
 * it, logging the call. Recorded audio travels the other way: the engine calls
 * mRecordDataCallBack, which passes each buffer to the native onNativePlayDataCallBack. The
 * constructor builds that callback before creating the native side.
 */
package com.velvimex.hw.player;

import com.hikvision.audio.AudioEngine;
import com.hikvision.audio.AudioEngineCallBack;
import com.velvimex.hw.base.util.LogUtil;

public class DeviceNativeCallBackBridge {
    private static final String TAG = "DeviceNativeCallBackBridge";

    private static long lastTime = 0L;

    /**
     * Created once per bridge in init and given to each engine in SetAudioDataCallBack.
     */
    private AudioEngineCallBack.RecordDataCallBack mRecordDataCallBack;



    public DeviceNativeCallBackBridge() {
        super();
        init();
    }


    /**
     * Runs from the constructor, so mRecordDataCallBack is set before any caller can reach
     * SetAudioDataCallBack, which passes it on without a null check.
     */
    private void init()
    {
        mRecordDataCallBack = new AudioEngineCallBack.RecordDataCallBack() {
            @Override
            public void onRecordDataCallBack(byte[] data, int len) {

                // Hands each recorded buffer and the length the engine reports straight to native
                // code.
                onNativePlayDataCallBack(data , len);

            }
        };
        createDeviceNativeCallBackBridge();

    }
    final native void onNativePlayDataCallBack(byte[] data, int len);
    private native void createDeviceNativeCallBackBridge();


    /**
     * Open, Close and the other forwarding methods call ae directly, so a null engine throws
     * NullPointerException; only InputData checks for null.
     */
    public int Open(AudioEngine ae) {
        LogUtil.error(TAG,"Open");
        return ae.open();
    }

    public int Close(AudioEngine ae) {
        LogUtil.error(TAG,"Close");
        return ae.close();
    }

    /**
     * A null engine is skipped and the data is dropped.
     */
    public void InputData(AudioEngine ae, byte[] data, int len) {
        if(null != ae)
            ae.inputData(data, len);

    }

    /**
     * Copies the project's AudioCodecParam into the Hikvision one field by field. The parameter
     * shares its type's name, which is why the target class is written fully qualified.
     */
    public int SetAudioParam(AudioEngine ae, AudioCodecParam AudioCodecParam, int nAudioInputType) {
        com.hikvision.audio.AudioCodecParam para = new com.hikvision.audio.AudioCodecParam();
        para.nCodecType = AudioCodecParam.enAudioEncodeType;
        para.nSampleRate = AudioCodecParam.nSampleRate;
        para.nBitRate = AudioCodecParam.nBitRate;
        // 16 maps to 2; any other width maps to 3, e.g. both 24 and 8 give 3.
        para.nBitWidth = AudioCodecParam.nBitWidth==16?2:3;
        para.nChannel = AudioCodecParam.nChannel;

        int mode = -1;
        // Input type 1 gives mode 2; every other value, including 0 and negatives, gives mode 1.
        if(nAudioInputType == 1)
            mode = 2;
        else
            mode = 1;
        LogUtil.error(TAG,"mode = "+ mode);
        LogUtil.error(TAG,"para.nBitRate = "+ para.nBitRate );
        LogUtil.error(TAG,"para.nBitWidth = "+ para.nBitWidth );
        LogUtil.error(TAG,"para.nChannel = "+ para.nChannel );
        LogUtil.error(TAG,"para.nCodecType = "+ para.nCodecType );
        LogUtil.error(TAG,"para.nSampleRate = "+ para.nSampleRate  );
        return ae.setAudioParam(para, mode);
    }

    public int SetChatMic(AudioEngine ae, boolean open, boolean needMic) {
        return 0;
    }

    public int StartPlay(AudioEngine ae) {
        LogUtil.error(TAG,"StartPlay");
        return ae.startPlay();
    }

    public int StopPlay(AudioEngine ae) {
        LogUtil.error(TAG,"StopPlay");
        return ae.stopPlay();
    }

    public int StartRecord(AudioEngine ae) {
        // Unlike the other methods, this logs after the call so the engine's return code appears
        // in the log.
        int ret = ae.startRecord();
        LogUtil.error(TAG,"StartRecord = " + ret);
        return ret;
    }

    public int StopRecord(AudioEngine ae) {
        LogUtil.error(TAG,"StopRecord");
        return ae.stopRecord();
    }

    /**
     * Returns 0 whatever the engine does; val is passed through as the engine's second argument.
     */
    public int SetAudioDataCallBack(AudioEngine ae, int val) {
        LogUtil.error(TAG,"SetAudioDataCallBack");

        ae.setAudioCallBack(mRecordDataCallBack, val);

        return 0;
    }

    public boolean getHasHeadPhone(){

        return false;
    }
    /**
     * Each call builds a new engine tagged with playerTag.
     */
    public AudioEngine createCAudioEngine(int playerTag) {
        return new AudioEngine(playerTag);
    }

    public void releaseCAudioEngine(AudioEngine ae) {

    }

    public int OpenAEC(AudioEngine ae, boolean open) {
        return 0;
    }
}
