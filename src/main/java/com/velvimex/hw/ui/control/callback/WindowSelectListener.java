/*
 * Notified when a WindowStruct becomes selected or deselected.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

public interface WindowSelectListener {
    void onDeselected(WindowStruct windowStruct);

    void onSelected(WindowStruct windowStruct);
}
