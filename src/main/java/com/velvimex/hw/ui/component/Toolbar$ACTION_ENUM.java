package com.velvimex.hw.ui.component;

/**
 * Toolbar matches buttons to these constants with ==.
 */
public enum Toolbar$ACTION_ENUM {

	CAPTURE_PIC,

	RECORD,

	PTZ,

	QUALITY,

	STOP_ALL,

	VOICE_TALK,

	ALARM,

	PLAY_PAUSE,

	PLAY_SPEED,

	SOUND,

	ENLARGE,
	
	DELETE_IMAGE,
	
	SHARE_IMAGE,
	
	FAVORITE,
	
	FISHEYE
}
