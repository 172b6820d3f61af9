package com.velvimex.hw.business.capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.upload.PlayerCallback;
import com.velvimex.hw.business.upload.listener.DataListener;

import java.util.concurrent.Executors;

/**
 * 音频采集器。
 */
public class AudioGather implements PlayerCallback {
    /**
     * Created lazily under the class lock. Callers only see it as a PlayerCallback.
     */
    private static PlayerCallback instance = null;
    private final String TAG = "AudioGatherBusiness";
    private final int SAMPLE_RATE = 8000;
    /**
     * Used when getMinBufferSize returns zero or a negative error code.
     */
    private final int DEFAULT_BUFFER_SIZE = 1024 + 256;
    AudioRecord audioRecord = null;
    int bufferSize = 0;
    boolean recording = false;
    boolean stopRequested = false;
    DataListener callback = null;
    private AudioGatherTask task = null;

    private AudioGather() {
    }

    public static PlayerCallback getInstance() {
        if (instance == null) {
            synchronized (AudioGather.class) {
                if (instance == null) {
                    instance = new AudioGather();
                }
            }
        }
        return instance;
    }

    @Override
    public void onEvent(DataListener listener) {
        this.callback = listener;
    }

    /**
     * Opens the microphone for 8 kHz mono 16-bit PCM and starts a background read task. Returns
     * false if the AudioRecord cannot be built or initialized. An active recording is only logged,
     * not rejected.
     */
    @Override
    public boolean isActive() {
        if (recording) {
            LogUtil.debug(TAG, "startGather is gathering");
        }
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        LogUtil.debug(TAG, "AudioBufferSize = " + bufferSize);
        if (bufferSize <= 0) {
            bufferSize = DEFAULT_BUFFER_SIZE;
            LogUtil.debug(TAG, "AudioBufferSize = " + bufferSize);
        }
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() == AudioRecord.STATE_UNINITIALIZED) {
                LogUtil.debug(TAG, "startGather AudioRecord STATE UNINITIALIZED");
                return false;
            }
        } catch (IllegalArgumentException e) {
            LogUtil.error(TAG, "startGather IllegalArgumentException");
            return false;
        }
        task = new AudioGatherTask(this);
        // Recording starts on the task's thread, so recording may still be false when this returns
        // true.
        task.executeOnExecutor(Executors.newCachedThreadPool());
        LogUtil.error(TAG, "startGather success");
        return true;

    }

    @Override
    public void stop() {
        // Does nothing until the task has set recording to true.
        if (recording) {
            // Set before the recorder is released, so the read loop ends on its next check.
            stopRequested = true;
            if (null != audioRecord) {
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    try {
                        audioRecord.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
                audioRecord.release();
                audioRecord = null;
            }
            recording = false;
            LogUtil.debug(TAG, "stopGather success");
        }
    }
}
