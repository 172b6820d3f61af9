package com.velvimex.hw.ui.component;

/**
 * Touch states for zoom handling. NONE is only the initial state.
 */
enum TouchMode {
	NONE,
	ZOOM_DRAG,
	ZOOM_SCALE
}
