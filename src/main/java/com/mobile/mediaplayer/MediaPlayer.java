package com.mobile.mediaplayer;

import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;

import java.io.File;
import java.util.Calendar;

/**
 * Base class of the media players
 */
public abstract class MediaPlayer
{

    /** start play success */
    public static final int START_PLAY_SUCCESS = 1;

    /** start play fail */
    public static final int START_PLAY_FAILED = 2;

    /**
     * play end message, play mode:on play local file playback mode
     */
    public static final int FILE_PLAY_END = 100;

    /**
     * play end message, play mode:on play remote file download mode
     */
    public static final int VODPLAYER_PLAY_END = 101;

    /**
     * Screenshot, for screenshot file images and storage at the specified path
     * 
     * @param path
     *            file storage path
     * @param fileName
     *            file storage name
     * @throws MediaPlayerException
     * @throws PlayerException
     */
    public abstract void capture(String path, String fileName) throws MediaPlayerException, PlayerException;

    /**
     * Capture thumbnail images
     * 
     * @param fileName
     * @return the screenshot file
     * @throws MediaPlayerException
     * @throws PlayerException
     */
    public File captureThumbnailPicture(String path, String fileName) throws MediaPlayerException, PlayerException
    {
        // The default means thumbnails are unsupported. Callers must handle a null File.
        return null;
    }

    public void createViewSurface(SurfaceHolder holder) throws MediaPlayerException, PlayerException{
        // No-op by default. Players without a separate view surface need not override it.
        return;
    }
    
    public void destroyViewSurface()
    {
        // No-op by default, the counterpart of createViewSurface.
        return;
    }
    
    /**
     * fast play
     * 
     * @throws PNetSDKException
     * @throws MediaPlayerException
     * @throws DNetSDKException
     * @throws PlayerException 
     */
    public abstract void fast() throws DNetSDKException,
            MediaPlayerException, PNetSDKException, PlayerException;

    /**
     * to get the file playback duration
     * 
     * @return the time length
     * @throws PlayerException 
     */
    public long getFileLengthOfTime() throws MediaPlayerException, PlayerException 
    {
        // The default 0 cannot be told apart from an empty file. Only overriding players report a
        // real length.
        return 0;
    }
    
    /**
     * to obtain the OSD time
     * 
     * @return system time
     */
    public Calendar getOSDTime()throws MediaPlayerException, PlayerException
    {
        // The default is null, so callers must check before using the Calendar.
        return null;
    }
    
    /**
     * to get the playback position of raw data from playing file
     * 
     * @return playback position
     * @throws MediaPlayerException
     * @throws PlayerException 
     */
    protected float getPlayPosition()throws MediaPlayerException, PlayerException
    {
        // Package-private use only. The default 0.0f is the start position.
        return 0.0f;
    }
    
    /**
     * play time of the document playback
     * 
     * @return time 
     * @throws PlayerException 
     */
    public long getPlayedTime() throws MediaPlayerException, PlayerException
    {
        // Default 0 for players that do not track elapsed time.
        return 0;
    }

    /**
     * to obtain play status
     * 
     * @return play status
     */
    public abstract int getState();

    /**
     * Get the source stream rate
     * 
     * @return stream rate
     */
    public abstract long getStreamRate();

    /**
     * suspend play
     * 
     * @throws PNetSDKException
     * @throws MediaPlayerException
     * @throws DNetSDKException
     * @throws PlayerException 
     */
    public abstract void pause() throws DNetSDKException,
            MediaPlayerException, PNetSDKException, PlayerException;

    /**
     * continue play
     * 
     * @throws PNetSDKException
     * @throws MediaPlayerException
     * @throws DNetSDKException
     * @throws PlayerException 
     */
    public abstract void resume() throws MediaPlayerException, DNetSDKException, PNetSDKException, PlayerException;

    /**
     * Set callback
     * 
     * @param messageCallback
     *            MediaplayerCallback Instance of implementation classes
     */
    public abstract void setMessageCallback(MediaPlayerMessageCallback messageCallback) throws MediaPlayerException;

    /**
     * Set play position of raw data from playing file, only valid for file playback model
     * 
     * @param newPosition
     *            between 0 ~ 1
     * @throws MediaPlayerException
     * @throws PlayerException 
     */
    void setPlayPosition(float newPosition) throws MediaPlayerException, PlayerException
    {
        // Package-private, so it is callable only within this package. FilePlayer overrides it as
        // protected and rejects only negative values.
        return;
    }
    
    /**
     * specifies the play time of document
     * 
     * @param newPostionSecond
     *            the current time
     * @throws PNetSDKException
     * @throws MediaPlayerException
     * @throws DNetSDKException
     * @throws PlayerException 
     */
    public void setPlayedTime(long newPostionSecond) throws DNetSDKException,
            MediaPlayerException, PNetSDKException, PlayerException
    {
        // No-op by default. The value is taken as seconds, but FilePlayer passes it to the player
        // without any conversion.
        return;
    }

    /**
     * This overload does not declare PlayerException, so overrides cannot throw it.
     */
    public void setPlayedTime(long newPostionSecond, Uri fileUri) throws DNetSDKException,
            MediaPlayerException, PNetSDKException
    {
        return;
    }

    /**
     * slow play
     * 
     * @throws PNetSDKException
     * @throws MediaPlayerException
     * @throws DNetSDKException
     * @throws PlayerException 
     */
    public abstract void slow() throws DNetSDKException,
            MediaPlayerException, PNetSDKException, PlayerException;

    /**
     * Start playing
     * 
     * @param destSurfaceView
     * @throws PNetSDKException
     * @throws PlayerException 
     */
    public abstract void start(SurfaceView destSurfaceView) throws DNetSDKException,
            MediaPlayerException, PNetSDKException, PlayerException;

    /**
     * Both start overloads are abstract. Every subclass must implement both.
     */
    public abstract void start(SurfaceView destSurfaceView, Uri fileUri) throws DNetSDKException,
            MediaPlayerException, PNetSDKException, PlayerException;
    
    /**
     * Play audio
     * 
     * @throws MediaPlayerException
     * @throws PlayerException 
     */
    public abstract void startAudio() throws MediaPlayerException, PlayerException;

    /**
     * Record
     * 
     * @param filePath
     * @param fileName
     * @throws MediaPlayerException
     */
    public void startRecord(String filePath, String fileName) throws MediaPlayerException {
        // Recording is a no-op unless overridden. FilePlayer does not override it, so it never
        // records.
        return;
    }

    /**
     * stop recording
     */
    public void stopRecord()
    {
        // No-op by default, the counterpart of startRecord.
        return;
    }

    /**
     * Stop play, close channel
     */
    public abstract void stop();

    /**
     * Stop audio
     */
    public abstract void stopAudio();
}
