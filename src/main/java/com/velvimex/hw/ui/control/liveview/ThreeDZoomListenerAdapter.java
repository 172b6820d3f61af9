/*
 * Passes a 3D-zoom rectangle from the PTZ zoom frame straight to the module's playback callback,
 * keeping the top, right, bottom, left order.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.BoundsChangeListener;

class ThreeDZoomListenerAdapter implements BoundsChangeListener
{
    
    final LiveViewPlayViewModule liveView;
    
    ThreeDZoomListenerAdapter(LiveViewPlayViewModule liveView)
    {
        this.liveView = liveView;
    }
    
    @Override
    public void onBoundsChanged(int top, int right, int bottom, int left)
    {
        liveView.liveViewCallback.onPtz3DZoom(top, right, bottom, left);
    }
}
