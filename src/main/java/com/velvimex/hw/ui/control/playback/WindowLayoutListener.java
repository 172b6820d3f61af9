/*
 * Reacts to size changes of the playback area. It stores the new content size in ScreenLayout and,
 * if the application's screen metrics support the layout, posts a RefreshRunnable through the
 * controller's handler so the windows are laid out again.
 */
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
    public void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {

        // Acts only when exactly one of width and height changed.
        if(Math.abs(oldWidth-width)==0&&Math.abs(oldHeight-height)>0||
            Math.abs(oldHeight-height)==0&&Math.abs(oldWidth-width)>0){
            // e.g. 1080x1920 to 1080x1700 passes the test above, while a rotation from 1080x1920
            // to 1920x1080 changes both sides and is ignored.
            ScreenLayout.updateContentSize(width, height);
            if(CustomApplication.getInstance().getScreenMetrics().isSupportedLayout()){
                // Layout is posted instead of run at once, so it happens after the current size
                // callback has returned.
                controller.handler.post(new RefreshRunnable(this));
            }
        }
    }

}
