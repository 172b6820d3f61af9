package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.ScreenLayout;
import com.velvimex.hw.ui.component.LayoutChangeListener;

/**
 * 播放窗口大小变化的监听
 */
class WindowLayoutListener implements LayoutChangeListener {

    final PlaybackViewController controller;

    WindowLayoutListener(PlaybackViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onLayout(final int left, final int top, final int right, final int bottom) {

        // Acts only when exactly one dimension is zero and the other is positive. Example: 0 wide
        // by 480 tall passes; 0 by 0 or 320 by 480 is ignored.
        if(Math.abs(right-left)==0&&Math.abs(bottom-top)>0||
            Math.abs(bottom-top)==0&&Math.abs(right-left)>0){
            ScreenLayout.updateContentSize(left, top);
            if(CustomApplication.getInstance().getDeviceInfo().isSupportedLayout()){
                // The relayout is posted to the handler instead of running inside the layout
                // callback.
                controller.handler.post(new RefreshRunnable(this));
            }
        }
    }

}
