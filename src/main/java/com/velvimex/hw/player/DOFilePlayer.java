/*
 * Native file player that creates its own AndroidPlayM4 on the given surface and passes it, the
 * callback bridge and the view to native init. The remaining methods are native playback controls.
 */
package com.velvimex.hw.player;

import android.view.SurfaceView;

public class DOFilePlayer {
    public  DOFilePlayer(FilePlayerCallbackBridge bridge, SurfaceView view) {
        mPlayM4 = new AndroidPlayM4(view);
        init(mPlayM4, bridge, view);
    }
    public native boolean init(AndroidPlayM4 manager, FilePlayerCallbackBridge bridge, SurfaceView view);
    public native int start(String filePath, String url);
    public native void stop();
    public native int pause();
    public native int resume();
    public native int seekToTime(int time);
    public native int setAudioState(boolean enableAudio);
    public native int snapshot(String finename);
    public native int getPlayedTime();
    public native int getFileTime();

    
    private AndroidPlayM4 mPlayM4;
}
