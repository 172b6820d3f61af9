/*
 * Four selection callbacks, each passing an int for split mode, quality, PTZ item or fisheye mode.
 */
package com.velvimex.hw.ui.control.callback;

public interface SeekListener {
    void onSplitModeSelected(int value);

    void onQualitySelected(int value);

    void onPtzItemSelected(int value);

    void onFishEyeModeSelected(int value);
}
