/*
 * Forwards page changes from the window group: each old and new page pair is wrapped in a
 * DelayedPtzCallback and posted to the module's shared uiHandler rather than run inline.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.RangeChangeListener;

class PageChangeAdapter implements RangeChangeListener
{
    
    final LiveViewPlayViewModule liveView;
    
    PageChangeAdapter(LiveViewPlayViewModule liveView)
    {
        this.liveView = liveView;
    }
    
    @Override
    public void onRangeChanged(int oldIndex, int newIndex)
    {
        liveView.uiHandler.post(new DelayedPtzCallback(liveView,
            oldIndex, newIndex));
    }
}
