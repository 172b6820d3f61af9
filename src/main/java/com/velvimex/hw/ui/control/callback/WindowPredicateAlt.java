package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

/**
 * Separate play and stop checks for one window.
 */
public interface WindowPredicateAlt {
    boolean canPlay(WindowStruct windowStruct);

    boolean canStop(WindowStruct windowStruct);
}
