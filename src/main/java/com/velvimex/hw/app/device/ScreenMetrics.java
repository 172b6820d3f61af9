package com.velvimex.hw.app.device;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

/**
 * Only density and screen width are read from the system. Every other field stays 0 or false until
 * a caller sets it.
 */
public class ScreenMetrics {

    private Context context = null;

    private float density;
    
    private int screenHeight;
    
    private int screenWidth;

    private int viewWidth;
    private int viewHeight;
    private int panelWidth;
    private int panelHeight;
    
    private int barHeight;
    private int barWidth;
    private int marginSize;
    private boolean flag;
    private int offsetSize;
    private int dpi;
    
    public ScreenMetrics(Context context) {
        this.context = context;
        loadMetrics();
    }

    private void loadMetrics() {
        // widthPixels follows the current orientation, so call refresh after a rotation to update
        // the stored width.
        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        
        this.setDensity(dm.density);
        this.setScreenWidth(dm.widthPixels);
    }

    /**
     * Reloads metrics.
     */
    public void refresh() {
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
    
    /**
     * loadMetrics never fills the height; it stays 0 unless set here.
     */
    public void setScreenHeight(int height) {
        this.screenHeight = height;
    }
    
    public int getScreenHeight() {
        return this.screenHeight;
    }
    
    public void setLiveWindowWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    public int getLiveWindowWidth() {
        return this.viewWidth;
    }
    
    public void setLiveWindowHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    public int getLiveWindowHeight() {
        return this.viewHeight;
    }
    
    public void setPanelWidth(int panelWidth) {
        this.panelWidth = panelWidth;
    }

    public int getPanelWidth() {
        return this.panelWidth;
    }
    
    public void setContentHeight(int panelHeight) {
        this.panelHeight = panelHeight;
    }

    public int getDisplayHeight() {
        return this.panelHeight;
    }
    
    public void setBarWidth(int barWidth) {
        this.barWidth = barWidth;
    }

    public int getToolbarHeight() {
        return this.barHeight;
    }
    
    public void setToolbarHeight(int barHeight) {
        this.barHeight = barHeight;
    }
    
    public void setDpi(int newInt) {
        this.dpi = newInt;
    }
    
    public void setTablet(boolean newFlag) {
        this.flag = newFlag;
    }

    public int getSurfaceMargin() {
        return marginSize;
    }

    public void setSurfaceSpace(int marginSize) {
        this.marginSize = marginSize;
    }

    public boolean isTablet() {
        return flag;
    }

    public int getFooterHeight() {
        return offsetSize;
    }

    public void setWindowTextHeight(int offsetSize) {
        this.offsetSize = offsetSize;
    }

    public boolean isLandscape() {
        boolean flag = false;
        // Read live from the configuration on each call. Portrait and any other value count as not
        // landscape.
        switch (context.getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                flag = true;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                break;
        }
        return flag;
    }

    // The bar heights ScreenLayout.initDisplayLayout stores, and the other names callers read
    // them under.
    private int titleHeight;
    private int controlBarHeight;
    private int statusBarHeight;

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

    public boolean isFullScreen() {
        return isLandscape();
    }

    public void setPlayViewHeight(int height) {
        setContentHeight(height);
    }

    public int getContainerHeight() {
        return getDisplayHeight();
    }

    public int getContainerWidth() {
        return getScreenWidth();
    }

    public int getBorderMargin() {
        return getSurfaceMargin();
    }

    public int getToolbarMarginHeight() {
        return getFooterHeight();
    }

    public int getRowHeight() {
        return getLiveWindowHeight();
    }

    public boolean isRotating() {
        return isTablet();
    }

    public boolean hasNavigationBar() {
        return isTablet();
    }

    public boolean isHorizontal() {
        return isLandscape();
    }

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
