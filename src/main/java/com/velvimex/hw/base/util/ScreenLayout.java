/*
 * Computes screen and content-area sizes and stores them in the application-wide screen metrics
 * object held by CustomApplication. initDisplayLayout fills these values from the default display,
 * SystemUtil and dimension resources. updateContentSize later overwrites width, height and content
 * height for new dimensions, reading back the toolbar and control bar heights that
 * initDisplayLayout stores.
 */
package com.velvimex.hw.base.util;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

import com.velvimex.hw.app.CustomApplication;
import com.stareyes.hw.R;

public class ScreenLayout {

    public static void updateContentSize(int width, int height) {
        int titleHeight = CustomApplication.getInstance().getScreenMetrics().getTitleHeight();
        int toolBarHeight = CustomApplication.getInstance().getScreenMetrics().getToolbarHeight();
        int ctrlBarHeight = CustomApplication.getInstance().getScreenMetrics().getControlBarHeight();
        CustomApplication.getInstance().getScreenMetrics().setScreenWidth(width);
        CustomApplication.getInstance().getScreenMetrics().setScreenHeight(height);
        int heightContent = height;
        // In full-screen mode the whole height is content. Otherwise the three bar heights are
        // subtracted, so 1920 minus 96, 112 and 144 leaves 1568.
        if (!CustomApplication.getInstance().getScreenMetrics().isFullScreen()) {
            heightContent = heightContent - titleHeight - ctrlBarHeight - toolBarHeight;
        }
        CustomApplication.getInstance().getScreenMetrics().setContentHeight(heightContent);
    }

    /**
     * 初始化分辨率信息
     */
    public static void initDisplayLayout(Activity cxt, boolean withTitle) {

        Display display = cxt.getWindowManager().getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Tablet detection uses the raw metrics of the default display.
        boolean tablet = SystemUtil.isTablet(metrics);
        CustomApplication.getInstance().getScreenMetrics().setTablet(tablet);

        DisplayMetrics dm = new DisplayMetrics();
        // Density comes from the resources' display metrics, not from the display metrics read
        // above.
        dm = cxt.getResources().getDisplayMetrics();
        CustomApplication.getInstance().getScreenMetrics().setDensity(dm.density);

        // Width is the raw display width. Height comes from SystemUtil and depends on the tablet
        // flag and on whether a title is shown.
        int screenWidth = display.getWidth();
        int screenHeight = SystemUtil.getVisibleHeight(cxt, tablet, withTitle);
        CustomApplication.getInstance().getScreenMetrics().setScreenWidth(screenWidth);
        CustomApplication.getInstance().getScreenMetrics().setScreenHeight(screenHeight);

        // 状态栏高度
        int systemTitleHeight = SystemUtil.getStatusBarHeight(cxt);
        CustomApplication.getInstance().getScreenMetrics().setStatusBarHeight(systemTitleHeight);
        // getDimension returns pixels as a float, and the int cast truncates it, so 48.6 becomes
        // 48.
        int videoTitleHeight = (int) CustomApplication.getInstance().getResources().getDimension(R.dimen.content_title_height);
        CustomApplication.getInstance().getScreenMetrics().setContentTitleHeight(videoTitleHeight);
        int toolbarHeight = (int) CustomApplication.getInstance().getApplicationContext().getResources().getDimension(R.dimen.toolbar_height);
        CustomApplication.getInstance().getScreenMetrics().setToolbarHeight(toolbarHeight);
        int bottomHeight = (int) CustomApplication.getInstance().getApplicationContext().getResources().getDimension(R.dimen.controlbar_height);
        CustomApplication.getInstance().getScreenMetrics().setControlBarHeight(bottomHeight);
        int surfaceSpace = (int) CustomApplication.getInstance().getResources().getDimension(R.dimen.surface_container_space);
        CustomApplication.getInstance().getScreenMetrics().setSurfaceSpace(surfaceSpace);
        int windowTitleHeight = (int) CustomApplication.getInstance().getResources().getDimension(R.dimen.window_text_height);
        CustomApplication.getInstance().getScreenMetrics().setWindowTextHeight(windowTitleHeight);

        // Content height is the visible height minus the content title, toolbar and control bar
        // heights. The status bar, surface space and window text heights are stored but not
        // subtracted, and the result can be negative if the bars exceed the height.
        int heightContent = 0;
        if (tablet) {
            heightContent = screenHeight - videoTitleHeight - toolbarHeight - bottomHeight;
        }
        else {
            heightContent = screenHeight - videoTitleHeight - toolbarHeight - bottomHeight;
        }
        CustomApplication.getInstance().getScreenMetrics().setContentHeight(heightContent);
    }
}
