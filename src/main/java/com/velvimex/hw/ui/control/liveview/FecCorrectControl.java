/*
 * Puts the PTZ controller calls onto the fisheye-correction functions of the player bound to a
 * surface. Each call looks the player up again in PlayerSurfaceMap, so the class keeps no state,
 * and a surface with no bound player fails at the call. A pan start opens correction, zoom calls
 * drive a wide scan or a scale, a parameter pair moves the view, and stopping PTZ closes
 * correction.
 */
package com.velvimex.hw.ui.control.liveview;

import android.view.SurfaceView;

import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.PTZParam;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.PtzController;

/**
 * 智能鱼眼校正的控制器
 */
public class FecCorrectControl extends AbstractEmptyBase implements PtzController {
    /**
     * Closing correction is the counterpart of startPan, which opens it.
     */
    @Override
    public void stopPtz(SurfaceView surface) {
        PlayerSurfaceMap.getInstance().getPlayer(surface).fecCorrect_Close();
    }

    @Override
    public void startZoom(SurfaceView surface, float ratio) {
        // The zoom ratio goes straight to the wide-scan call, unchanged.
        PlayerSurfaceMap.getInstance().getPlayer(surface).fecCorrect_WideScan(ratio);
    }

    @Override
    public void startPan(SurfaceView surface, int startPan, int direction) {
        // fecCorrect_Open takes the correction mode first and the mount type second.
        PlayerSurfaceMap.getInstance().getPlayer(surface).fecCorrect_Open(startPan, direction);
    }

    @Override
    public void setPtzParams(SurfaceView surface, PTZParam startParam,
                             PTZParam endParam) {
        // Both parameter sets are passed through as given, start first and end second.
        PlayerSurfaceMap.getInstance().getPlayer(surface).fecCorrect_PTZ_Move(startParam, endParam);
    }

    @Override
    public void stopZoom(SurfaceView surface, float scale) {
        // The final scale at the end of a zoom is applied as the correction scale.
        PlayerSurfaceMap.getInstance().getPlayer(surface).fecCorrect_PTZ_Scale(scale);
    }
}
