package com.velvimex.hw.business.capture;

import android.media.AudioRecord;
import android.os.AsyncTask;

import com.velvimex.hw.base.util.LogUtil;

/**
 * Runs the blocking read loop off the caller's thread and passes each filled buffer to the
 * listener.
 */
class AudioGatherTask extends AsyncTask<Void, Void, Boolean> {

    final AudioGather gatherer;

    AudioGatherTask(AudioGather gatherer) {
        super();
        this.gatherer = gatherer;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        AudioRecord record = gatherer.audioRecord;
        if (null != record) {
            try {
                record.startRecording();
            } catch (IllegalStateException e) {
                LogUtil.debug("AudioGatherBusiness", "startGather IllegalStateException");
                return false;
            }
            gatherer.recording = true;
            gatherer.stopRequested = false;
            // One array is reused for every read, so a listener that keeps it will see it
            // overwritten by the next read.
            byte[] buffer = new byte[gatherer.bufferSize];
            while (!gatherer.stopRequested) {
                if (!gatherer.recording) {
                    return false;
                }
                // Only positive read counts are passed on. Zero or error codes are skipped and the
                // loop keeps polling.
                if (record.read(buffer, 0, gatherer.bufferSize) > 0) {
                    if (gatherer.callback != null && buffer != null) {
                        gatherer.callback.onData(buffer);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }
}
