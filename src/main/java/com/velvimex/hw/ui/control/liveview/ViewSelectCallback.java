/*
 * Two actions for the live-view screen. start resets live view and finishes the activity, while
 * stop opens the view list in selection mode and expects a result back.
 */
package com.velvimex.hw.ui.control.liveview;

import android.os.Bundle;

import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.ui.control.callback.StartStopView;
import com.velvimex.hw.ui.control.view.ViewListActivityNew;

class ViewSelectCallback implements StartStopView {

    final LiveViewPanelController liveView;

    ViewSelectCallback(LiveViewPanelController controller) {
        this.liveView = controller;
    }

    @Override
    public void start() {
        liveView.resetLiveView();
        liveView.activity.finish();
    }

    @Override
    public void stop() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type",
                ViewListActivityNew.ViewType.SELECT);
        // The view type travels as a serializable extra under the key type, and 203 is the request
        // code the result will carry.
        SystemUtil.startActivityForResultWithExtras(liveView.activity,
                ViewListActivityNew.class, bundle, 203);
    }
}
