/*
 * Event handlers for a DOFilePlayer, whose default bodies do nothing. The constructor calls native
 * init, and a subclass overrides the events it needs.
 */
package com.velvimex.hw.player;

public class FilePlayerCallbackBridge {

    public FilePlayerCallbackBridge() {
        init();
    }

    public void didFinishStartingPlay(DOFilePlayer player, int errorCode) {

    }

    public void didFinishPlay(DOFilePlayer player) {

    }

    public void didFinishSeeking(DOFilePlayer player, int errorCode) {

    }

    public native void init();
}
