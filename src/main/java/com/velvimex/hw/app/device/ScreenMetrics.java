/*
 * Holds screen and layout sizes for the UI. The constructor and refresh read density and pixel
 * width from the context's DisplayMetrics; every other size is stored only when a caller sets it.
 * Many getters are aliases that return an existing field under another name, such as
 * getContainerHeight for contentHeight and getRowHeight for liveWindowHeight. Orientation is never
 * cached: isLandscape reads the current configuration on each call, and several boolean getters
 * simply return its result.
 */
package com.velvimex.hw.app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class ScreenMetrics {

    private Context context = null;

    /**
     * DisplayMetrics density, the scale from dp to pixels; for example a 320 dpi screen gives 2.0.
     */
    private float density;
    
    private int screenHeight;
    
    /**
     * Set from widthPixels at construction and on refresh, and by setScreenWidth.
     * getContainerWidth returns it as well.
     */
    private int screenWidth;

    /**
     * From here down, each field stays 0 or false until a caller sets it; loadMetrics does not
     * touch them.
     */
    private int liveWindowWidth;
    private int liveWindowHeight;
    private int panelWidth;
    private int contentHeight;
    
    private int toolbarHeight;
    private int barWidth;
    private int surfaceSpace;
    private boolean tablet;
    private int windowTextHeight;
    private int dpi;
    
    public ScreenMetrics(Context context) {
        this.context = context;
        loadMetrics();
    }

    /**
     * Screen height is not read here, so getScreenHeight stays 0 until setScreenHeight is called.
     */
    private void loadMetrics() {
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        
        this.setDensity(dm.density);
        this.setScreenWidth(dm.widthPixels);
    }

    /**
     * Reloads metrics.
     */
    public void refresh() {
        // widthPixels follows the current orientation, so calling this after a rotation updates
        // screenWidth to the new width.
        this.loadMetrics();
    }

    
    public void setDensity(float density) {
        this.density = density;
    }
    
    public void setScreenWidth(int width) {
        this.screenWidth = width;
    }

    public int getScreenWidth() {
        return this.screenWidth;
    }
    
    public void setScreenHeight(int height) {
        this.screenHeight = height;
    }
    
    public int getScreenHeight() {
        return this.screenHeight;
    }
    
    public void setLiveWindowWidth(int liveWindowWidth) {
        this.liveWindowWidth = liveWindowWidth;
    }

    public int getLiveWindowWidth() {
        return this.liveWindowWidth;
    }
    
    public void setLiveWindowHeight(int liveWindowHeight) {
        this.liveWindowHeight = liveWindowHeight;
    }

    public int getLiveWindowHeight() {
        return this.liveWindowHeight;
    }
    
    public void setPanelWidth(int panelWidth) {
        this.panelWidth = panelWidth;
    }

    public int getPanelWidth() {
        return this.panelWidth;
    }
    
    public void setContentHeight(int contentHeight) {
        this.contentHeight = contentHeight;
    }

    public int getContentHeight() {
        return this.contentHeight;
    }
    
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public int getToolbarHeight() {
        return this.toolbarHeight;
    }
    
    public void setToolbarHeight(int toolbarHeight) {
        this.toolbarHeight = toolbarHeight;
    }
    
    public void setDpi(int dpi) {
        this.dpi = dpi;
    }
    
    public void setTablet(boolean tablet) {
        this.tablet = tablet;
    }

    /**
     * Also returned by getBorderMargin.
     */
    public int getSurfaceSpace() {
        return surfaceSpace;
    }

    public void setSurfaceSpace(int surfaceSpace) {
        this.surfaceSpace = surfaceSpace;
    }

    public boolean isTablet() {
        return tablet;
    }

    /**
     * Also returned by getToolbarMarginHeight.
     */
    public int getWindowTextHeight() {
        return windowTextHeight;
    }

    public void setWindowTextHeight(int windowTextHeight) {
        this.windowTextHeight = windowTextHeight;
    }

    public boolean isLandscape() {
        // Any orientation other than landscape, including undefined, gives false.
        boolean landscape = false;
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                landscape = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
        return landscape;
    }

    // The bar heights ScreenLayout.initDisplayLayout stores, and the other names callers read
    // them under.
    private int titleHeight;
    private int controlBarHeight;
    private int statusBarHeight;

    /**
     * The only writer of titleHeight; getTitleHeight, getTitleBarHeight and getTopBarHeight all
     * return this value.
     */
    public void setContentTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public int getTitleBarHeight() {
        return titleHeight;
    }

    public int getTopBarHeight() {
        return titleHeight;
    }

    /**
     * controlBarHeight is read through both getControlBarHeight and getBottomBarHeight.
     */
    public void setControlBarHeight(int controlBarHeight) {
        this.controlBarHeight = controlBarHeight;
    }

    public int getControlBarHeight() {
        return controlBarHeight;
    }

    public int getBottomBarHeight() {
        return controlBarHeight;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * Full screen here means landscape; no separate flag is stored.
     */
    public boolean isFullScreen() {
        return isLandscape();
    }

    /**
     * Writes contentHeight, the same field that getContentHeight and getContainerHeight read.
     */
    public void setPlayViewHeight(int height) {
        setContentHeight(height);
    }

    public int getContainerHeight() {
        return getContentHeight();
    }

    public int getContainerWidth() {
        return getScreenWidth();
    }

    public int getBorderMargin() {
        return getSurfaceSpace();
    }

    public int getToolbarMarginHeight() {
        return getWindowTextHeight();
    }

    public int getRowHeight() {
        return getLiveWindowHeight();
    }

    /**
     * isRotating and hasNavigationBar both return the tablet flag, so they stay false until
     * setTablet(true) is called.
     */
    public boolean isRotating() {
        return isTablet();
    }

    public boolean hasNavigationBar() {
        return isTablet();
    }

    public boolean isHorizontal() {
        return isLandscape();
    }

    /**
     * Like isFullScreen and isHorizontal, these three return isLandscape and so read the
     * configuration on every call.
     */
    public boolean isRefreshEnabled() {
        return isLandscape();
    }

    public boolean isSupportedLayout() {
        return isLandscape();
    }

    public boolean isTitleBarHidden() {
        return isLandscape();
    }
}
