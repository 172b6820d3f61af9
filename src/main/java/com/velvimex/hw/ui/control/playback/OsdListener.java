/*
 * Callback that receives a surface's current playback time in milliseconds.
 */
package com.velvimex.hw.ui.control.playback;

import android.view.SurfaceView;

/** OSD监听器 */
public interface OsdListener {
	
	void updateOsd(SurfaceView surface, long time);

}
