package com.velvimex.hw.ui.component;

/**
 * Touch states for zoom handling. NONE is only the initial state.
 * NOMAL is no gesture yet, LONG drags a window, LANDSCAPE scrolls pages.
 */
enum TouchMode {
	NONE,
	ZOOM_DRAG,
	ZOOM_SCALE,
	NOMAL,
	LONG,
	LANDSCAPE;
}
