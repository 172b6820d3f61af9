/*
 * Relays play-item events (drag end, window-mode toggle, selection, swap) into the owning live
 * view module. Each handler updates the module's state first and then tells liveViewCallback, so
 * the callback sees the new state.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.ui.component.PlayItemContainer;
import com.velvimex.hw.ui.component.PlayItemListener;

class PlayItemHandler implements PlayItemListener {

    private final LiveViewPlayViewModule owner;

    PlayItemHandler(LiveViewPlayViewModule owner) {
        this.owner = owner;
    }

    @Override
    public void onDragFinished() {
        // The module finishes the drag before the callback hears of it, and both get the same
        // dragOutside flag.
        owner.finishDrag(owner.dragOutside);
        owner.liveViewCallback.onDragFinished(owner.dragOutside);
    }

    @Override
    public void onWindowModeToggled(int localIndex, PlayItemContainer container, int theMode, int newMode) {
        // -1 toggles between single-window mode and the previous mode
        if (newMode == -1) {
            // Example: toggling from mode 4 stores 4 as the last mode and switches to mode 1;
            // toggling again restores mode 4.
            if (1 != theMode) {
                owner.windowGroup.setLastWindowMode(theMode);
                owner.windowGroup.setWindowMode(1);
            } else {
                owner.windowGroup.setWindowMode(owner.windowGroup.getLastWindowMode());
            }
        } else {
            owner.windowGroup.setLastWindowMode(theMode);
            owner.windowGroup.setWindowMode(newMode);
        }

        // The mode is read back from windowGroup, so the callback gets the result of whichever
        // branch ran.
        owner.liveViewCallback.onWindowModeChanged(owner.windowGroup.getWindowMode());
    }

    @Override
    public void onItemSelected(PlayItemContainer container) {
        owner.updateScreenLocation();
        owner.liveViewCallback.attachContainer(container);
    }

    @Override
    public void onItemSwapped(PlayItemContainer srcContainer, PlayItemContainer destContainer) {
        owner.onContainerDragged(srcContainer, destContainer);
    }
}
