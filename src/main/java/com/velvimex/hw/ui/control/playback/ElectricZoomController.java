/*
 * Turns window gestures into electric zoom on the player bound to a window's surface, which is
 * looked up through PlayerSurfaceMap. Pan (onWindowResize) and pinch (onWindowRotate) both create
 * the shared zoom tool on first use, seed it with the player and the surface's full measured size,
 * ask it for a rectangle and hand that rectangle to player.electricZoom. Selecting a window closes
 * the zoom on its player and drops the tool, so the next gesture starts again from the full
 * surface. Close and move events are ignored.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.entity.FloatRect;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.player.EletricZoomTool;
import com.velvimex.hw.player.PCRect;
import com.velvimex.hw.player.PTZParam;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.WindowListener2;

public class ElectricZoomController extends AbstractEmptyBase implements
        WindowListener2 {

    // 电子放大计算工具
    private EletricZoomTool zoomTool;

    @Override
    public void onWindowClose(WindowStruct model) {

    }

    @Override
    public void onWindowSelected(WindowStruct model) {
        // 停止电子放大后，需要清空zoomTool
        DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(model.getSurfaceView2());
        player.closeEletricZoom();
        zoomTool = null;
    }

    @Override
    public void onWindowMove(WindowStruct model, FloatRect sourceRect,
                             FloatRect endRect) {

    }

    @Override
    public void onWindowResize(WindowStruct model, float directionx,
                               float directiony) {
        DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(model.getSurfaceView2());
        if (zoomTool == null) {
            zoomTool = new EletricZoomTool();
            zoomTool.init(player);

            // 设置电子放大的初始范围
            PCRect originalRect = new PCRect(0, 0, model.getSurfaceView2()
                    .getMeasuredWidth(), model.getSurfaceView2()
                    .getMeasuredHeight());
            zoomTool.setOriginalRect(originalRect);
        }
        PCRect rect = zoomTool.rectForPanGesture(directionx, directiony);
        player.electricZoom(rect);
    }

    @Override
    public void onWindowRotate(WindowStruct model, float midx, float midy,
                               float rectX) {
        DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(model.getSurfaceView2());
        if (zoomTool == null) {
            zoomTool = new EletricZoomTool();
            zoomTool.init(player);

            // 设置电子放大的初始范围
            PCRect originalRect = new PCRect(0, 0, model.getSurfaceView2()
                    .getMeasuredWidth(), model.getSurfaceView2()
                    .getMeasuredHeight());
            zoomTool.setOriginalRect(originalRect);
        }

        // The pinch center midx, midy travels as the PTZ position, and rectX is passed to the tool
        // unchanged.
        PTZParam ptzParam = new PTZParam();
        ptzParam.fPTZPositionX = midx;
        ptzParam.fPTZPositionY = midy;

        PCRect rect = zoomTool.rectForPinchGesture(ptzParam, rectX);
        player.electricZoom(rect);
    }
}
