/*
 * Turns the audio of a playback window's player on or off, but only while that window is playing.
 * Each method looks up the player bound to the window's surface view through PlayerSurfaceMap. In
 * any other state it returns false without touching the player.
 */
package com.velvimex.hw.ui.control.playback;

import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.WindowPredicateAlt;

/**
 * 回放声音控制器——播放状态下开启/关闭声音
 */
public class PlaybackAudioController extends AbstractEmptyBase implements WindowPredicateAlt {

    @Override
    public boolean openSound(WindowStruct windowStruct) {
        // Only PLAYING counts; PAUSE and every other status give false.
        if (windowStruct.getWindowStatus() == WindowStatusEnum.PLAYING) {
            PlayerSurfaceMap playerSurfaceMap = PlayerSurfaceMap.getInstance();
            DOPlayer player = playerSurfaceMap.getPlayer(windowStruct.getSurfaceView2());
            player.setAudioState(true);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean closeSound(WindowStruct windowStruct) {
        // Same state rule as openSound, so audio cannot be turned off while paused.
        if (windowStruct.getWindowStatus() == WindowStatusEnum.PLAYING) {
            PlayerSurfaceMap playerSurfaceMap = PlayerSurfaceMap.getInstance();
            DOPlayer player = playerSurfaceMap.getPlayer(windowStruct.getSurfaceView2());
            player.setAudioState(false);
        }else {
            return false;
        }
        return true;
    }
}
