/*
 * Stand-in for the vendor's audio engine SDK (com.hikvision.audio.AudioEngine): a plain microphone and
 * loudspeaker for two-way audio. Once opened and given its codec parameters, startRecord reads the
 * microphone (silence: no sound card here) in 40 ms blocks whose size follows the codec parameters
 * and hands each block to the record callback; inputData "plays" the blocks the device sends while
 * playing. Results are 0 for success, else an error code of the engine's own checks (call order,
 * parameters).
 */
package com.hikvision.audio;

public class AudioEngine {

    public static final int ERR_OK = 0;
    public static final int ERR_ORDER = 1;
    public static final int ERR_PARAM = 2;

    /** Input modes of setAudioParam. */
    public static final int MODE_MIC = 1;
    public static final int MODE_FILE = 2;

    private final int tag;
    private volatile boolean open;
    private volatile boolean playing;
    private volatile AudioCodecParam param;
    private volatile int mode;
    private volatile AudioEngineCallBack.RecordDataCallBack recordCallBack;
    private volatile Thread recorder;

    public AudioEngine(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public int open() {
        if (open) return ERR_ORDER;
        open = true;
        return ERR_OK;
    }

    public int close() {
        if (!open) return ERR_ORDER;
        stopRecord();
        playing = false;
        open = false;
        return ERR_OK;
    }

    public int setAudioParam(AudioCodecParam p, int mode) {
        if (!open) return ERR_ORDER;
        if (p == null || p.nSampleRate <= 0 || p.nBitWidth <= 0 || p.nChannel <= 0 || (mode != MODE_MIC && mode != MODE_FILE)) {
            return ERR_PARAM;
        }
        this.param = p;
        this.mode = mode;
        return ERR_OK;
    }

    public int setAudioCallBack(AudioEngineCallBack.RecordDataCallBack cb, int type) {
        if (!open) return ERR_ORDER;
        this.recordCallBack = cb;
        return ERR_OK;
    }

    public int startPlay() {
        if (!open || param == null) return ERR_ORDER;
        playing = true;
        return ERR_OK;
    }

    public int stopPlay() {
        if (!playing) return ERR_ORDER;
        playing = false;
        return ERR_OK;
    }

    /** Plays a block the other side sent. */
    public int inputData(byte[] data, int len) {
        if (!playing) return ERR_ORDER;
        if (data == null || len < 0 || len > data.length) return ERR_PARAM;
        return ERR_OK;
    }

    public int startRecord() {
        if (!open || param == null || recordCallBack == null) return ERR_ORDER;
        if (recorder != null) return ERR_ORDER;
        final AudioCodecParam p = param;
        final int block = Math.max(1, p.nSampleRate * p.nBitWidth * p.nChannel / 25);
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] silence = new byte[block];
                while (recorder == Thread.currentThread()) {
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                    AudioEngineCallBack.RecordDataCallBack cb = recordCallBack;
                    if (recorder != Thread.currentThread() || cb == null) return;
                    cb.onRecordDataCallBack(silence, block);
                }
            }
        }, "audio-engine-record-" + tag);
        t.setDaemon(true);
        recorder = t;
        t.start();
        return ERR_OK;
    }

    public int stopRecord() {
        Thread t = recorder;
        if (t == null) return ERR_ORDER;
        recorder = null;
        t.interrupt();
        return ERR_OK;
    }
}
