/*
 * Default handlers for player events, passed to DOPlayer as its delegate. A subclass overrides the
 * events it needs. Most handlers do nothing, the error and playback-end handlers log at error
 * level, and two handlers return values to their caller.
 */
package com.velvimex.hw.player;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOStorageLocation;

public class DOPlayerCallback {

    private static final String TAG = "DOPlayerCallback";
    /**
     * Native init runs inside this constructor, so when a subclass is built, init runs before the
     * subclass's own field initializers.
     */
    public DOPlayerCallback()
    {
        super();
        init();
    }

    public void didFinishStartingLiveview(DOPlayer player ,DOCamera camera,int quality,int errorState){}
    public void didFinishStartingPlayback(DOPlayer player, DOCamera camera, DOStorageLocation location, int quality, int errorState)
    {
        LogUtil.error(TAG, "**************didFinishStartingPlayback errorCode = " + errorState);

    }
    public void didFinishStop(DOPlayer player){}
    public void didFinishSeeking(DOPlayer player, int error)
    {
        LogUtil.error(TAG, "**************didFinishSeeking errorCode = " + error);

    }
    public void playErrorOccurred(DOPlayer player,int error)
    {
        LogUtil.error(TAG,"**************playErrorOccurred errorCode = " + error);
    }
    public void didFinishPlayBack(DOPlayer player){
        LogUtil.error(TAG,"**************didFinishPlayBack");
    }
    public void didFinishPause(DOPlayer player,int state){}
    public void didFinishResume(DOPlayer player,int state){}
    public void didFinishChangingVideoQuality(DOPlayer player,int quality,int state){}
    /**
     * Reports SystemUtil.getAvailableStorageSize(); the player argument is ignored, so every
     * player gets the same figure.
     */
    public long playerFreeSpaceOfSandbox(DOPlayer player){
        return  SystemUtil.getAvailableStorageSize();
    }
    /**
     * By default this returns an empty string, not null.
     */
    public String playerNeedAnotherFile(DOPlayer player){

        return "";
    }
    public void playerRecordErrorOccurred(DOPlayer player,int errorCode){
        LogUtil.error(TAG,"**************playerRecordErrorOccurred errorCode = " + errorCode);
    };

    public native void init();
}
