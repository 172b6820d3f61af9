/*
 * Start and stop recording for a window, each returning a boolean outcome.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

public interface WindowPredicate {
    boolean stopRecording(WindowStruct windowStruct);

    boolean startRecording(WindowStruct windowStruct);
}
