/*
 * Records which DOPlayer renders into which SurfaceView, in one HashMap keyed by surface and
 * shared through getInstance. A surface holds at most one player, while one player may be bound to
 * several surfaces. Looking up by player scans every entry.
 */
package com.velvimex.hw.business.playerbinding;

import android.view.SurfaceView;

import com.velvimex.hw.player.DOPlayer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PlayerSurfaceMap {

    private static PlayerSurfaceMap instance;

    public static synchronized PlayerSurfaceMap getInstance() {
        if (instance == null) {
            instance = new PlayerSurfaceMap();
        }
        return instance;
    }

    private Map<SurfaceView, DOPlayer> playerBySurface = new HashMap<SurfaceView, DOPlayer>();

    /**
     * Public, so instances besides the shared one can be created, each with its own map.
     */
    public PlayerSurfaceMap() {

    }

    /**
     * Matches by reference rather than equals and returns the first hit in HashMap iteration
     * order, which is unspecified when one player is bound to several surfaces; returns null when
     * nothing matches.
     */
    public SurfaceView getSurface(DOPlayer player) {
        SurfaceView view = null;
        Iterator<SurfaceView> iterator = playerBySurface.keySet().iterator();
        while (iterator.hasNext()) {
            SurfaceView surface = iterator.next();
            if (playerBySurface.get(surface) == player) {
                view = surface;
                break;
            }
        }

        return view;
    }

    public DOPlayer getPlayer(SurfaceView surface) {
        return playerBySurface.get(surface);
    }

    /**
     * Replaces any player already bound to this surface.
     */
    public void bind(SurfaceView surface, DOPlayer player) {
        playerBySurface.put(surface, player);
    }

    public void clear() {
        playerBySurface.clear();
    }
}
