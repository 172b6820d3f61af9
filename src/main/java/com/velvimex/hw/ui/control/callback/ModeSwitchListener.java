package com.velvimex.hw.ui.control.callback;

/**
 * PlayModePresenter passes true only when the configured server port is 1.
 */
public interface ModeSwitchListener {
    void onModeSwitched(boolean enabled);
}
