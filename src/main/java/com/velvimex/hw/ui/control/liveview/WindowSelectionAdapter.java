/*
 * Handles a window's favorite being added or removed: the window is first stored as the module's
 * draggedWindow, then passed to the callback's deselect with true for an add and false for a
 * remove.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.FavoriteListener;
import com.velvimex.hw.ui.component.WindowStruct;

class WindowSelectionAdapter implements FavoriteListener
{
    
    final LiveViewPlayViewModule liveView;
    
    WindowSelectionAdapter(LiveViewPlayViewModule liveView)
    {
        this.liveView = liveView;
    }
    
    @Override
    public void onFavoriteAdded(WindowStruct w)
    {
        liveView.draggedWindow = w;
        liveView.liveViewCallback.deselect(w, true);
    }
    
    @Override
    public void onFavoriteRemoved(WindowStruct w)
    {
        liveView.draggedWindow = w;
        liveView.liveViewCallback.deselect(w, false);
    }
    
}
