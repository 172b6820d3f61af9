package com.velvimex.hw.ui.control.callback;

/**
 * PlayModePresenter passes true only when the configured server type is 1.
 */
public interface ModeSwitchListener {
    void onModeSwitched(boolean enabled);
}
