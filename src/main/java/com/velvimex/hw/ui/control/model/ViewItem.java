/*
 * Lets the UI read and set a view item's window index and camera, casting between the UI and
 * domain camera types held in the inherited fields.
 */
package com.velvimex.hw.ui.control.model;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOViewItem;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIViewItem;

public class ViewItem extends DOViewItem implements IUIViewItem {

    @Override
    public IUICamera getCamera() {
        return (IUICamera) camera;
    }

    public void setWindowIndex(int aindex) {
        this.windowNo = aindex;
    }

    public void setCamera(IUICamera aUICamera) {
        // aUICamera must be a DOCamera or the cast throws; null passes through.
        this.camera = (DOCamera) aUICamera;
    }

    @Override
    public int getWindowIndex() {
        return windowNo;
    }
}
