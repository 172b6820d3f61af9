package com.velvimex.hw.ui.component;

/**
 * NOMAL is no gesture yet, LONG drags a window, LANDSCAPE scrolls pages.
 */
enum TouchMode {
    NOMAL,
    LONG,
    LANDSCAPE;
}
