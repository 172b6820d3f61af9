/*
 * Open and close sound for a window, each returning a boolean outcome.
 */
package com.velvimex.hw.ui.control.callback;

import com.velvimex.hw.ui.component.WindowStruct;

public interface WindowPredicateAlt {
    boolean openSound(WindowStruct windowStruct);

    boolean closeSound(WindowStruct windowStruct);
}
