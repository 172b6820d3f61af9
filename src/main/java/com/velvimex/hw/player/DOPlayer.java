/*
 * Java face of a native video player. Nearly every method is native. The Java code only builds the
 * AndroidPlayM4 render object from the SurfaceView and converts PLAY_MODE and VIDEO_QUALITY enums
 * to their int codes before calling the int-based native overloads. The DOPlayerCallback is handed
 * to native code at construction and can be swapped later with setPlayerDelegate.
 */
package com.velvimex.hw.player;

import android.view.SurfaceView;

import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.domain.DOStorageLocation;


public class DOPlayer {


    /**
     * Built from the constructor's SurfaceView, and that same instance is handed to native init;
     * the field is public, so other code can reach it.
     */
    public AndroidPlayM4   mAndroidPlayM4 ;

    public static final int PLAYER_STREAM_TYPE_UNKNOWN = 0;
    public static final int PLAYER_STREAM_TYPE_DEVICE = 1;
    public static final int PLAYER_STREAM_TYPE_SMS = 2;


    /**
     * mode.getValue() turns PLAY_MODE into 1 for live view or 2 for playback. A null mode throws
     * NullPointerException before native init runs, but only after AndroidPlayM4 has been built.
     */
    public DOPlayer(DOPlayerCallback delegate, PLAY_MODE mode, SurfaceView surfaceView, boolean audio) {
        super();
        mAndroidPlayM4 = new AndroidPlayM4(surfaceView);
        init(mAndroidPlayM4, delegate, mode.getValue(), surfaceView, audio);
    }

    /**
     * Enum overload: VIDEO_QUALITY_SD becomes 1 and goes to the native int version. The int it
     * returns is dropped here, so callers who need it must call changeVideoQuality(int) directly.
     */
    public void changeVideoQuality(VIDEO_QUALITY quality) {
        this.changeVideoQuality(quality.getValue());
    }

    /**
     * Same conversion for live view, e.g. VIDEO_QUALITY_HD becomes 0; the native result is
     * returned unchanged.
     */
    public int startLiveView(DOCamera camera, VIDEO_QUALITY quality, String path) {
        return startLiveView(camera, quality.getValue(), path);
    }

    public native boolean init(AndroidPlayM4 mAndroidPlayM4, DOPlayerCallback delegate, int playMode, SurfaceView surfaceView, boolean audio);

    public native void setPlayerDelegate(DOPlayerCallback delegate);

    public native int startPlayback(DOCamera camera, Date startTime, Date endTime, Date seekTime, DOStorageLocation location, String p2pPlayUrl);

    public native int startLiveView(DOCamera camera, int quality, String p2pPlayUrl);

    public native int pause();

    public native int resume();

    public native int changeVideoQuality(int quality);

    public native void stop();

    public native void stopPlayer();

    public native int seek(Date time);

    public native int changePlaySpeed(int speed);

    public native int startRecord(String path);

    public native void stopRecord();

    public native int snapshot(String path);

    public native Date getOsdDate();

    public native int getPlayMode();

    public native int getPlayState();

    public native int getPlaySpeed();

    public native boolean getRecordState();

    public native int electricZoom(PCRect pcRect);

    public native void closeEletricZoom();

    public native int getVideoQuality();

    public native long getByteTraffic();

    public native boolean getAudioState();

    public native int setAudioState(boolean open);

    public native int fecCorrect_Open(int correctType, int placeType);

    public native int fecCorrect_Close();

    public native int fecCorrect_PTZ_Move(PTZParam startPoint, PTZParam endPoint);

    public native int fecCorrect_PTZ_Scale(float scale);

    public native int fecCorrect_WideScan(float value);
}
