/*
 * Notified with the WindowStruct whose state has changed.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

public interface WindowListener {
    void onWindowChanged(WindowStruct windowStruct);
}
