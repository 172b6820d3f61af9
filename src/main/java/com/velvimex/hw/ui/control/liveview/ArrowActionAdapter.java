/*
 * Turns direction events from a PTZ arrow control into pan-tilt moves: the module's toPtzMove maps
 * the direction code, and the result goes to the module's playback callback.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.base.constant.PTZ;
import com.velvimex.hw.ui.component.PositionChangeListener;

class ArrowActionAdapter implements PositionChangeListener
{
    
    final LiveViewPlayViewModule liveView;
    
    ArrowActionAdapter(LiveViewPlayViewModule liveView)
    {
        this.liveView = liveView;
    }
    
    @Override
    public void onPositionChanged(int direction, int state, boolean touchUp,
        boolean isMouseEvent)
    {
        PTZ.MOVE dir = liveView.toPtzMove(direction);
        // Lifting the finger always sends a stop, whatever direction was reported.
        if (touchUp)
        {
            dir = PTZ.MOVE.PTZ_MOVE_STOP;
        }
        liveView.liveViewCallback.movePtz(dir, state, isMouseEvent);
    }
}
