/*
 * Stand-in for the vendor's PlayCtrl SDK callback interfaces (org.MediaPlayer.PlayM4.PlayerCallBack):
 * the callbacks the stand-in Player reports to (frame shown, file played to its end, recorded data,
 * file index built). Members called by the app only.
 */
package org.MediaPlayer.PlayM4;

public class PlayerCallBack {

    /** A frame was decoded and shown. */
    public interface PlayerDisplayCB {
        void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth, int nHeight, int nStamp, int nType, int nReserved);
    }

    /** A file was played to its end. */
    public interface PlayerPlayEndCB {
        void onPlayEnd(int nPort);
    }

    /** Stream data the player received while the pre-record flag is on (what a clip file holds). */
    public interface PlayerPreRecordCB {
        void onPreRecord(int nPort, byte[] pBuf, int nSize);
    }

    /** The index of an opened file was built. */
    public interface PlayerFileRefCB {
        void onFileRefDone(int nPort);
    }
}
