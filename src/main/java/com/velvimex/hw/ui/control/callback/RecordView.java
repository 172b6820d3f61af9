/*
 * Recording view contract: a file path, a duration and a start-end range, recording and enabled
 * flags, visibility, and start and stop calls.
 */
package com.velvimex.hw.ui.control.callback;

public interface RecordView {
    void clear();

    String getPath();

    void setDuration(int duration);

    void setEnabled(boolean enabled);

    void setPath(String path);

    void setRange(int start, int end);

    void setRecording(boolean recording);

    void setVisible(boolean visible);

    void startRecord();

    void stopRecord();
}
