package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.WindowPositionListener;

/**
 * Applies playback speed changes to the player bound to a window.
 */
public class PlaybackSpeedSetter extends AbstractEmptyBase implements WindowPositionListener {

    /**
     * Retrieves the player associated with the window from the surface map
     * and updates its playback speed.
     *
     * @param playbackSpeed the playback speed to apply
     */
    @Override
    public void onWindowMoved(WindowStruct window, int newPosition, int playbackSpeed) {
        // When no player is bound to the window's surface, the speed change is dropped. Otherwise
        // the int speed reaches the player unchanged.
        DOPlayer player = PlayerSurfaceMap.getInstance().getPlayer(window.getSurfaceView2());
        if (player != null) {
            player.changePlaySpeed(playbackSpeed);
        }
    }
}
