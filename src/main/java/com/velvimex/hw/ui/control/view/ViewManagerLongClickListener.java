/*
 * Reacts to a long press on a window item in the view manager by marking the item as long-clicked
 * and playing its press animation.
 */
package com.velvimex.hw.ui.control.view;

import android.view.View;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.ui.component.WindowItemView;

class ViewManagerLongClickListener implements View.OnLongClickListener {

    final ViewManagerActivityNew activity;

    ViewManagerLongClickListener(ViewManagerActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        LogUtil.error("ViewManagerActivity","=======================================onLongClick");
        WindowItemView item = (WindowItemView) view;
        item.setLongClick(true);
        item.animatePress();
        // Returning true consumes the event, so no ordinary click follows the long press.
        return true;
    }

}
