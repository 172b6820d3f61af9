/*
 * Lets traffic accounting poll the capture. Each getTraffic call returns whatever byte count the
 * control's recorder reports through takeByteCount.
 */
package com.velvimex.hw.ui.control.upload;

import com.velvimex.hw.business.playback.traffic.TrafficItem;

class RecordSizeProvider implements TrafficItem {
    final VideoUploadControl control;

    RecordSizeProvider(VideoUploadControl videoControl) {
        control = videoControl;
    }

    @Override
    public long getTraffic() {
        return control.recorder.takeByteCount();
    }
}
