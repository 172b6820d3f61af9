/*
 * Single-method callback; RefreshCallback implements it to hide the landscape bars.
 */
package com.velvimex.hw.ui.control.liveview;

public interface UpdateListener {
    void update();
}
