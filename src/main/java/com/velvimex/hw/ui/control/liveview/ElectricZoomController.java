/*
 * Applies digital zoom to the live player of a window, driven by window gesture callbacks. Drag
 * deltas that arrive in onWindowResize become pan rectangles, and pinch data that arrives in
 * onWindowRotate becomes zoom rectangles. Both are computed by one shared EletricZoomTool and sent
 * to the player that PlayerSurfaceMap finds for the window's surface. The tool is created lazily
 * on the first gesture and sized to the surface's measured width and height. It is discarded when
 * a window is selected, so zoom state lasts only until the next selection.
 */
package com.velvimex.hw.ui.control.liveview;

import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.player.EletricZoomTool;
import com.velvimex.hw.player.PCRect;
import com.velvimex.hw.player.PTZParam;
import com.velvimex.hw.entity.FloatRect;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.WindowListener2;

/**
 * 预览全局电子放大类
 */
public class ElectricZoomController extends AbstractEmptyBase implements
        WindowListener2 {

    /**
     * Null until the first gesture after construction or after onWindowSelected; it keeps the zoom
     * state between successive gesture calls.
     */
    private EletricZoomTool zoomTool;

    public ElectricZoomController() {
    }

    @Override
    public void onWindowSelected(WindowStruct wnd) {
        // Closing zoom on the player and dropping the tool makes the next gesture rebuild the tool
        // from the current surface size.
        PlayerSurfaceMap.getInstance().getPlayer(wnd.getSurfaceView2()).closeEletricZoom();
        zoomTool = null;
    }

    @Override
    public void onWindowClose(WindowStruct wnd) {

    }

    @Override
    public void onWindowResize(WindowStruct wnd, float deltaX, float deltaY) {
        if (wnd == null || wnd.getWindowParam() == null) {
            return;
        }
        
        // Gestures are ignored while the window is still loading.
        if (wnd.getWindowParam().isLoading()) {
            return;
        }

        DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(wnd.getSurfaceView2());
        if (zoomTool == null) {
            zoomTool = new EletricZoomTool();
            zoomTool.init(player);
            PCRect rect = new PCRect(0, 0, wnd.getSurfaceView2().getMeasuredWidth(), wnd
                    .getSurfaceView2().getMeasuredHeight());
            zoomTool.setOriginalRect(rect);
        }

        
        player.electricZoom(zoomTool.rectForPanGesture(deltaX, deltaY));
    }

    @Override
    public void onWindowRotate(WindowStruct wnd, float x, float y,
            float deltaSpan) {
        if (wnd == null || wnd.getWindowParam() == null) {
            return;
        }
        
        if (wnd.getWindowParam().isLoading()) {
            return;
        }

        DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(wnd.getSurfaceView2());
        // The first pinch only sets up the tool and sends no zoom. From the second call on, x and
        // y give the pinch centre and deltaSpan gives the zoom change.
        if (zoomTool == null) {
            zoomTool = new EletricZoomTool();
            zoomTool.init(player);
            PCRect rect = new PCRect(0, 0, wnd.getSurfaceView2().getMeasuredWidth(), wnd
                    .getSurfaceView2().getMeasuredHeight());
            zoomTool.setOriginalRect(rect);
        } else {
            PTZParam param = new PTZParam();
            param.fPTZPositionX = x;
            param.fPTZPositionY = y;
            player.electricZoom(zoomTool.rectForPinchGesture(param, deltaSpan));
        }
    }

    
    
	@Override
	public void onWindowMove(WindowStruct wnd, FloatRect prevRect,
			FloatRect newRect) {
	}

    
}
