package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.ToggleListener;

/**
 * Forwards the toggle flag unchanged to onPtzZoom on the callback.
 */
class ZoomActionAdapter implements ToggleListener
{
    
    final LiveViewPlayViewModule liveView;
    
    ZoomActionAdapter(LiveViewPlayViewModule liveView)
    {
        this.liveView = liveView;
    }
    
    @Override
    public void onToggle(boolean zoomIn)
    {
        liveView.liveViewCallback.onPtzZoom(zoomIn);
    }
}
