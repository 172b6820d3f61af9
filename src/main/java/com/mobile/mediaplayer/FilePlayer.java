/*
 * Plays one local recording file through the native Player library onto a SurfaceView, and saves
 * the current frame as a JPEG snapshot or an 88x72 thumbnail on disk. A session begins with
 * start(), which takes the Player instance, gets a port, registers this object for the end-of-file
 * callback, opens the file and plays it on the view's SurfaceHolder; stop() stops, closes and
 * frees that port. Between those two calls, every control call checks the shared mPlayerHandle and
 * mPlayerPort (where -1 means no port) through checkPlayerHandle, and most calls also require
 * mCurrentPlaybackStatus to be playing through checkIsOnPlay. Native failures become
 * PlayerException carrying getLastError's code, while local misuse becomes MediaPlayerException
 * with a numeric code.
 */
package com.mobile.mediaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PlayerException;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * Local file player
 */
class FilePlayer extends MediaPlayer implements PlayerCallBack.PlayerPlayEndCB
{

    /** the file TAG*/
    private final String TAG = "FilePlayer";

    /** the thumbnail directory name*/
    private final String THUMBNAILDIR = "thumbnails";

    /** To judge the operation status of the player error value*/
    private final int ERROR_PLAYER_PORT = -1;

    /** error value */
    private final int ERROR_VALUE = -1;

    /** the player status*/
    private final int STATUS_STOP = 0;

    /** the player status*/
    private final int STATUS_PLAYING = 1;

    /** the player status*/
    private final int STATUS_PAUSE = 2;

    /**
     * thubnails file's width
     */
    private final int THUMBNAIL_PICTURE_WIDTH = 88;

    /**
     * thubnails file's high
     */
    private final int THUMBNAIL_PICTURE_HEIGHT = 72;

    /**
     * play end message
     */
    private final int FILE_FINISHED = FILE_PLAY_END;

    /**
     * the picture size
     */
    private int mPictureSize = 0;

    /** the player status*/
    private int mCurrentPlaybackStatus = STATUS_STOP;

    /** the player port*/
    private int mPlayerPort = ERROR_PLAYER_PORT;

    /** record file path*/
    private Uri mUri = null;

    /** the file Player Handle*/
    private Player mPlayerHandle = null;

    /** PlaySurface reference*/
    private SurfaceView mSurfaceView = null;

    /** the thumbnail file*/
    private File mPicThumbnailFile = null;

    /** SurfaceHolder*/
    private SurfaceHolder mSurfaceHolder = null;

    /** the picture file*/
    private File mPictureFile = null;

    /** MediaPlayerMessageCallback reference*/
    private MediaPlayerMessageCallback mMediaPlayerMessageCallback = null;

    /**
     * FilePlayer constructor
     * @param uri
     * @throws MediaPlayerException
     */
    protected FilePlayer(Uri uri) throws MediaPlayerException
    {
        // The constructor only records the Uri and takes no native resources; those are taken by
        // start(). A null Uri fails here with code 6.
        initialize(uri);
    }

    /**
     * whether to get the existing player
     *
     * @throws MediaPlayerException
     */
    private void checkPlayerHandle() throws MediaPlayerException
    {
        // Guard used before native calls. Code 3 means start() has not yet supplied a Player
        // instance, or stop() or a failed start cleared it. Code 4 means no port is held, because
        // none was obtained or mPlayerPort was reset to -1.
        if (null == mPlayerHandle)
        {
            throw new MediaPlayerException("Player Handle is null!", 3);
        }
        
        if (ERROR_PLAYER_PORT == mPlayerPort)
        {
            throw new MediaPlayerException("Player Port error!", 4);
        }
    }

    /**
     * create a folder
     * 
     * @param dirPath
     *            directory's absoluted path
     * @return
     */
    private String createFileDir(String dirPath)
    {
        // the root path
        File dir = null;
        // Returns the directory's absolute path, or "" when dirPath is null or empty or when
        // creating it throws; callers treat "" as failure. An existing directory is used as it is,
        // and getAbsolutePath resolves a relative dirPath against the process working directory.
        String rootPath = "";

        if (null != dirPath && !dirPath.equals(""))
        {
            try
            {
                dir = new File(dirPath);
                if (dir != null && !dir.exists())
                {
                    // mkdirs creates any missing parent directory levels too.
                    dir.mkdirs();
                    dir.createNewFile();
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return rootPath;
            }
            rootPath = dir.getAbsolutePath();
        }

        return rootPath;
    }

    /**
     * create picture file
     * 
     * @param dirPath
     *            directory's path
     * @param fileName
     *            file's name
     * @return true—— create success; false ——create fail
     */
    private boolean createPictureFile(String dirPath, String fileName)
    {
        // On success, mPictureFile points at dirPath/fileName and the file is created empty if it
        // did not exist; an existing file is reused and later overwritten by writePictureToFile.
        // It returns false on bad arguments or a failed directory, and sets mPictureFile to null
        // only when creating the file throws.
        boolean bOK = false;

        if (null == dirPath || null == fileName || dirPath.equals("") || fileName.equals(""))
        {
            return bOK;
        }

        // the root path
        String rootPath = createFileDir(dirPath);

        if (null != rootPath && !rootPath.equals(""))
        {
            try
            {
                mPictureFile = new File(rootPath + File.separator + fileName);
                if (mPictureFile != null && !mPictureFile.exists())
                {
                    mPictureFile.createNewFile();
                }
                bOK = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                mPictureFile = null;
            }
        }

        return bOK;
    }

    /**
     * create thumbnail file
     * 
     * @param dirPath
     *            directory's path
     * @param fileName
     *            file's name
     * @return true—— create success; false ——create fail
     */
    private boolean createThumbnailFile(String dirPath, String fileName)
    {
        // Same steps as createPictureFile, but the file goes one level deeper into a "thumbnails"
        // subdirectory: dirPath "/sdcard/snap" and name "a.jpg" give
        // /sdcard/snap/thumbnails/a.jpg. The result is stored in mPicThumbnailFile for
        // writeThumbnailPictureToFile and for the return value of captureThumbnailPicture.
        boolean bOK = false;

        if (null == dirPath || null == fileName || dirPath.equals("") || fileName.equals(""))
        {
            return bOK;
        }

        // the root path
        String rootPath = createFileDir(dirPath);

        if (null != rootPath && !rootPath.equals(""))
        {
            try
            {
                // the thumbnail directory path
                File dir = new File(rootPath + File.separator + THUMBNAILDIR);

                // create the thumbnail directory
                if (dir != null && !dir.exists())
                {
                    // mkdir creates only this last level, which is enough because createFileDir
                    // has just made rootPath.
                    dir.mkdir();
                    dir.createNewFile();
                }

                // create the thumbnail picture file
                mPicThumbnailFile = new File(dir.getAbsolutePath() + File.separator + fileName);
                if (mPicThumbnailFile != null && !mPicThumbnailFile.exists())
                {
                    mPicThumbnailFile.createNewFile();
                }
                bOK = true;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                mPicThumbnailFile = null;
            }
        }

        return bOK;
    }

    /**
     * Obtain the absolute path string
     * 
     * @return the file's absolute path
     */
    private String getPath()
    {
        // Never returns null: a missing Uri, or a Uri without a path component, yields "", which
        // startPlayer rejects with code 6.
        String filePath = null;
        
        if (null == mUri)
        {
            filePath = "";
        }
        else
        {
            filePath = mUri.getPath();
            if (null == filePath)
            {
                filePath = "";
            }
        }
        
        return filePath;
    }

    /**
     * Convert record file absolute path to byte array
     * 
     * @return the file's absolute path with Byte type
     */
    private byte[] getPathBuffer()
    {
        // Builds a zero-terminated (C-style) byte copy of the Uri path in the platform default
        // charset: the path "/a.mp4" (6 bytes) becomes 7 bytes ending in 0. A missing Uri gives an
        // empty array with no terminator.
        byte[] pathBuffer = null;

        // Convert record file absolute path to byte array
        if (null == mUri)
        {
            pathBuffer = new byte[0];
        }
        else
        {
            byte[] filePathBuffer = mUri.getPath().getBytes();
            int bufferLength = filePathBuffer.length;

            pathBuffer = new byte[bufferLength + 1];
            System.arraycopy(filePathBuffer, 0, pathBuffer, 0, bufferLength);
            pathBuffer[bufferLength] = 0;
        }

        return pathBuffer;
    }

    /**
     * Get image's buffer
     * 
     * @return the image's buffer
     * @throws PlayerException
     */
    private byte[] getPictureOnJPEG() throws MediaPlayerException, PlayerException
    {
        // Frame-grab path shared by capture and captureThumbnailPicture. getPictureSize sizes a
        // buffer, the player's getJPEG fills it, and the result is trimmed to the length the
        // player reports. A size of zero or less from either step gives an empty array, which both
        // callers turn into code 13.
        checkPlayerHandle();
        
        byte[] jpegPicture = null;

        // To get the current player picture size
        int pictureSize = getPictureSize();
        byte[] pictureDataBuffer = null;

        if (pictureSize <= 0)
        {
            jpegPicture = new byte[0];
        }
        else
        {
            // File playback initialization is successful,
            // and then to obtain image data
            pictureDataBuffer = new byte[pictureSize];
            // Out-parameter that getJPEG sets to the number of JPEG bytes it wrote into
            // pictureDataBuffer.
            Player.MPInteger pictureSizeRet = new Player.MPInteger();

            // pictureSize is passed as the capacity the player may fill; a false result is
            // reported with the port's last error code.
            if (!mPlayerHandle.getJPEG(mPlayerPort, pictureDataBuffer, pictureSize, pictureSizeRet))
            {
                int errorValue = getError();
                throw new PlayerException("getPictureOnJPEG() Player getJPEG failed!", errorValue);
            }
            else
            {
                if (pictureSizeRet.value <= 0)
                {
                    jpegPicture = new byte[0];
                }
                else
                {
                    // the image cache
                    ByteBuffer pictureBuffer = ByteBuffer.wrap(pictureDataBuffer, 0, pictureSizeRet.value);

                    if (null == pictureBuffer)
                    {
                        jpegPicture = new byte[0];
                    }
                    else
                    {
                        // only the bytes actually filled by the player
                        jpegPicture = new byte[pictureBuffer.remaining()];
                        pictureBuffer.get(jpegPicture);
                    }
                }
            }
        }
        
        return jpegPicture;
    }

    /**
     * get image's size
     * 
     * @return picture size
     * @throws PlayerException 
     */
    private int getPictureSize() throws MediaPlayerException, PlayerException
    {
        // Also stores the result in mPictureSize, which getThumbailBitmap later reads to choose
        // its sample size, so this must run for the frame before it is decoded. Example: a 704x576
        // frame gives 704 * 576 * 3 = 1216512.
        checkPlayerHandle();

        Player.MPInteger width = new Player.MPInteger();
        Player.MPInteger height = new Player.MPInteger();

        // The player fills width and height for the picture on the current port; on failure the
        // port's last error code is thrown.
        if (!mPlayerHandle.getPictureSize(mPlayerPort, width, height))
        {
            int errorValue = getError();
            throw new PlayerException("Player getPictureSize failed!", errorValue);
        }
        else
        {
            // the real picture size（image's width * height * RGB color）
            mPictureSize = width.value * height.value * 3;
            return mPictureSize;
        }
    }

    /**
     * Get SurfaceHolder object
     * 
     * @return SurfaceHolder SurfaceHolder object
     */
    private SurfaceHolder getSurfaceHolder()
    {
        // Logs and returns null when start() has not stored a SurfaceView or the view has no
        // holder; startPlayer treats null as failure code 15.
        SurfaceHolder holder = null;

        // SurfaceView object
        if (null == mSurfaceView)
        {
            CLog.e(TAG, "getSurface() surfaceView is null!");
        }
        else
        {
            holder = mSurfaceView.getHolder();
            if (null == holder)
            {
                CLog.e(TAG, "getSurface() surfaceHolder is null!");
            }
        }

        return holder;
    }

    /**
     * get the thumbnail area bitmap
     * 
     * @param bufer
     *            picture data buffer
     * @param bufferSize
     *            the buffer size
     * @return the thumbnail area image Bitmap
     */
    private Bitmap getThumbailBitmap(byte[] bufer, int bufferSize)
    {
        // Decodes the JPEG with downsampling, then scales the result to exactly 88x72 regardless
        // of the source aspect ratio. Returns null when bufer is null or empty.
        Bitmap thubnailBitmap = null;

        if (bufer != null && bufer.length > 0)
        {
            // calculating picture's size of scaling
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // The ratio is computed with integer division before the square root, then shifted by
            // 0.5 and truncated. With mPictureSize 1216512 (704x576): 1216512 / 19008 = 64, sqrt
            // gives 8, 8 - 0.5 = 7.5, cast gives 7. For 1280x720: 2764800 / 19008 = 145, sqrt
            // about 12.04, gives 11. A frame under 19008 bytes gives 0, which BitmapFactory treats
            // as 1. The decoder may round the value down to a power of two.
            opts.inSampleSize = (int) Math.abs(Math.sqrt(mPictureSize / (THUMBNAIL_PICTURE_WIDTH * THUMBNAIL_PICTURE_HEIGHT * 3)) - 0.5);

            // Decodes the first bufferSize bytes of bufer; both callers pass the full array
            // length.
            thubnailBitmap = BitmapFactory.decodeByteArray(bufer, 0, bufferSize, opts);
            // zooms the picture according to the size of the thumbnail
            thubnailBitmap = Bitmap.createScaledBitmap(thubnailBitmap, THUMBNAIL_PICTURE_WIDTH, THUMBNAIL_PICTURE_HEIGHT, true);
        }

        return thubnailBitmap;
    }

    /**
     * Initialize the file play module
     * 
     * @param uri
     *            the record file's absolute path
     * @throws MediaPlayerException 
     */
    private void initialize(Uri uri) throws MediaPlayerException
    {
        // A null Uri is rejected with code 6 and any earlier mUri is kept; otherwise the method
        // only replaces mUri and does not touch a running port.
        if (null == uri)
        {
            throw new MediaPlayerException("initialize() Uri is null!", 6);
        }    
        else
        {
            this.mUri = uri;
        }
     
    }

    /**
     * remove picture file
     */
    private void removePictureFile()
    {
        // Deletes the snapshot file and clears the reference, so a second call does nothing; with
        // no current file it also does nothing.
        try
        {
            if (null != mPictureFile)
            {
                mPictureFile.delete();
                mPictureFile = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * remove thumbnail file
     */
    private void removeThumbnailFile()
    {
        // Same as removePictureFile, applied to mPicThumbnailFile.
        try
        {
            if (null != mPicThumbnailFile)
            {
                mPicThumbnailFile.delete();
                mPicThumbnailFile = null;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * start playback
     */
    private void startPlayer() throws MediaPlayerException, PlayerException
    {
        // Order matters below. The end-of-file callback is registered on the port before the file
        // is opened, and the file is opened before play. The openFile and play failure paths give
        // back what earlier steps took (openFile frees the port; play closes the file and frees
        // the port) and reset mPlayerPort to -1.
        String filePath = getPath();
        
        if (null == filePath || filePath.equals(""))
        {
            throw new MediaPlayerException("initialize() Uri is null!", 6);
        }

        if (null == mPlayerHandle)
        {
            throw new MediaPlayerException("startPlayer(): Player handle is null!", 3);
        }
        
        // getPort returning -1 means no port could be obtained; the handle is then cleared, so
        // later calls fail checkPlayerHandle with code 3.
        mPlayerPort = mPlayerHandle.getPort();
        if (ERROR_PLAYER_PORT == mPlayerPort)
        {
            mPlayerHandle = null;
            throw new MediaPlayerException("startPlayer(): Player port error!", 4);
        }

        // Registers this object's onPlayEnd as the file-end callback for this port.
        if (!mPlayerHandle.setFileEndCB(mPlayerPort, this))
        {
            // getError can read the port's last error here because mPlayerPort is already set.
            int errorCode = getError();
            throw new PlayerException("StartPlayer() fail, mPlayerHandle.setFileEndCB() return false", errorCode);
        }

        if (!mPlayerHandle.openFile(mPlayerPort, filePath))
        {
            // The error code is read before freePort, while the port still holds it.
            int errorCode = getError();

            mPlayerHandle.freePort(mPlayerPort);
            mPlayerPort = ERROR_PLAYER_PORT;
            
            throw new PlayerException("startPlayer() fail, mPlayerHandle.openFile() return false", errorCode);
        }

        // play
        mSurfaceHolder = getSurfaceHolder();
        // The holder comes from the SurfaceView stored by start(); without it the session fails
        // with code 15.
        if (null == mSurfaceHolder)
        {
            mPlayerHandle = null;
            throw new MediaPlayerException("startPlayer() fail, mSurface is null !", 15);
        }

        if (!mPlayerHandle.play(mPlayerPort, mSurfaceHolder))
        {
            // As with openFile, the error is read before closeFile and freePort give the port
            // back.
            int errorCode = getError();
            
            mPlayerHandle.closeFile(mPlayerPort);
            mPlayerHandle.freePort(mPlayerPort);
            mPlayerPort = ERROR_PLAYER_PORT;
            mPlayerHandle = null;
            
            throw new PlayerException("startPlayer() fail, mPlayerHandle.play() failed!", errorCode);
        }
    }

    /**
     * write picture data to a file
     * 
     * @param pictureDataBuffer
     *            picture data buffer
     * @param bufferSize
     *            the buffer size
     */
    private boolean writePictureToFile(byte[] pictureDataBuffer, int bufferSize)
    {
        // Overwrites the whole file with the first bufferSize bytes. Returns false without writing
        // if the buffer, size or target file is missing. If an I/O exception occurs, the partial
        // file is deleted and mPictureFile is cleared, so the later removePictureFile call in
        // capture finds nothing to delete.
        boolean bOK = false;

        if (null == pictureDataBuffer || bufferSize <= 0 || null == mPictureFile)
        {
            return bOK;
        }

        try
        {
            if (!mPictureFile.exists())
            {
                mPictureFile.createNewFile();
            }
            // write
            FileOutputStream fos = new FileOutputStream(mPictureFile);
            fos.write(pictureDataBuffer, 0, bufferSize);
            fos.flush();
            fos.close();
            bOK = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            mPictureFile.delete();
            mPictureFile = null;
        }

        return bOK;
    }

    /**
     * write thumbnail picture data to thumbnail file
     * 
     * @param imageDataBuffer
     *            picture data Buffer
     * @param bufferSize
     *            the buffer size
     */
    private boolean writeThumbnailPictureToFile(byte[] imageDataBuffer, int bufferSize)
    {
        // Returns false if the buffer or target file is missing or decoding gives no bitmap.
        // Otherwise it writes the 88x72 bitmap re-encoded as JPEG at quality 100.
        boolean bOK = false;

        if (null == imageDataBuffer || bufferSize <= 0 || null == mPicThumbnailFile)
        {
            return bOK;
        }

        // get image Bitmap
        Bitmap imageBitmap = getThumbailBitmap(imageDataBuffer, bufferSize);

        if (null == imageBitmap)
        {
            return bOK;
        }

        try
        {
            // write
            FileOutputStream fos = new FileOutputStream(mPicThumbnailFile);
            imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.flush();
            fos.close();
            bOK = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // On an I/O failure, the partly written thumbnail file is deleted and
            // mPicThumbnailFile is cleared.
            removeThumbnailFile();
        }

        return bOK;
    }

    /**
     * Saves the current frame as a JPEG at path/name, overwriting any existing file. The checks
     * run in order: code 14 if not playing, code 13 for an empty frame, code 9 if the file cannot
     * be created, and code 10 if the write fails, after which the partial file is removed.
     */
    @Override
    public void capture(String path, String name) throws MediaPlayerException, PlayerException
    {
        // determine the current playback state
        checkIsOnPlay();

        // picture data
        byte[] pictureBytes = getPictureOnJPEG();
        if (pictureBytes == null || pictureBytes.length == 0)
        {
            throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
        }

        // create capture picture's file
        if (!createPictureFile(path, name))
        {
            throw new MediaPlayerException("MediaPlayer capture failed!", 9);
        }

        // write picture to file
        if (!writePictureToFile(pictureBytes, pictureBytes.length))
        {
            removePictureFile();
            throw new MediaPlayerException("MediaPlayer capture failed!", 10);
        }
    }

    /**
     * Runs under this object's lock, like start(SurfaceView), stop, pause and resume. It performs
     * the same checks as capture, then creates path/thumbnails/name (code 11) and writes the
     * scaled image (code 12). The returned File is the field itself, which the next thumbnail call
     * replaces.
     */
    @Override
    synchronized public File captureThumbnailPicture(String path, String name) throws MediaPlayerException, PlayerException
    {
        // determine the current playback state
        checkIsOnPlay();

        // picture data
        byte[] pictureBytes = getPictureOnJPEG();
        if (pictureBytes == null || pictureBytes.length == 0)
        {
            throw new MediaPlayerException("MediaPlayer get picture data error!", 13);
        }

        // create the thumbnail picture file
        if (!createThumbnailFile(path, name))
        {
            throw new MediaPlayerException("MediaPlayer capture thumbail pic failed!", 11);
        }

        if (!writeThumbnailPictureToFile(pictureBytes, pictureBytes.length))
        {
            removeThumbnailFile();
            throw new MediaPlayerException("MediaPlayer capture thumbail pic write failed!", 12);
        }

        return mPicThumbnailFile;
    }

    /**
     * Only STATUS_PLAYING passes. After pause() the status is STATUS_PAUSE, so captures, seeking,
     * speed and audio calls fail with code 14 until resume().
     */
    protected void checkIsOnPlay() throws MediaPlayerException
    {
        // determine the current playback state
        if (STATUS_PLAYING != mCurrentPlaybackStatus)
        {
            throw new MediaPlayerException("MediaPlayer is not on Play.", 14);
        }
    }

    /**
     * Points display region 0 of the current port at holder. The setVideoWindow result is ignored;
     * only a false setDisplayRegion result throws.
     */
    @Override
    public void createViewSurface(SurfaceHolder holder) throws MediaPlayerException, PlayerException{
        checkPlayerHandle();

        // SetVideoWindow
        mPlayerHandle.setVideoWindow(mPlayerPort, 0, holder);

        // SetDisplayRegion
        if (!mPlayerHandle.setDisplayRegion(mPlayerPort, 0, null, holder, 1))
        {
            int errorCode = getError();
            throw new PlayerException("resume() player setVideoWindow failed, port:" + mPlayerPort + " and ErrorCode: ", errorCode);
        }
    }

    @Override
    public void destroyViewSurface()
    {
        // Detaches the surface by passing a null holder for region 0. Without a handle and port,
        // the MediaPlayerException is only printed, so calling this after stop() does not throw.
        try
        {
            checkPlayerHandle();

            // SetDisplayRegion 
            mPlayerHandle.setVideoWindow(mPlayerPort, 0, null);
            mPlayerHandle.setDisplayRegion(mPlayerPort, 0, null, null, 1);
        }
        catch (MediaPlayerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void fast() throws MediaPlayerException, PlayerException
    {
        // Requires a port and playing status; a false result from the player is thrown with the
        // port's last error code.
        checkPlayerHandle();

        // determine the current playback state
        checkIsOnPlay();

        if (!mPlayerHandle.fast(mPlayerPort))
        {
            int errorCode = getError();
            throw new PlayerException("Player fast failed!", errorCode);
        }
    }

    /**
     * get player's last error message
     */
    public int getError()
    {
        // Returns the port's last native error code, or -1 after printing the exception when no
        // handle or port is held, so callers always have a number for PlayerException.
        int errorValue = 0;

        try
        {
            checkPlayerHandle();
            errorValue = mPlayerHandle.getLastError(mPlayerPort);
        }
        catch (MediaPlayerException e)
        {
            e.printStackTrace();
            errorValue = ERROR_VALUE;
        }
        return errorValue;
    }
    
    @Override
    public long getFileLengthOfTime() throws MediaPlayerException, PlayerException
    {
        checkPlayerHandle();

        // determine the current playback state
        checkIsOnPlay();
        
        // A getFileTime result of -1 (the same value as the port sentinel) is treated as failure;
        // any other value is returned as the player gives it.
        long fileLength = mPlayerHandle.getFileTime(mPlayerPort);
        if (ERROR_PLAYER_PORT == fileLength)
        {
            int errorCode = getError();
            throw new PlayerException("getFileLengthOfTime() Player getFileTime failed!", errorCode);
        } 
        return fileLength;
    }
    
    @Override
    protected float getPlayPosition() throws MediaPlayerException, PlayerException
    {
        checkPlayerHandle();
        
        // Unlike most queries, this does not call checkIsOnPlay, so it also works while paused; a
        // result of -1 is treated as failure.
        float currentPlayPos = mPlayerHandle.getPlayPos(mPlayerPort);
        if (ERROR_PLAYER_PORT == currentPlayPos)
        {
            int errorCode = getError();
            throw new PlayerException("getPlayPosition() Player getPlayPos failed!", errorCode);
        } 
        return currentPlayPos;
    }
    
    @Override
    public long getPlayedTime() throws MediaPlayerException, PlayerException
    {
        checkPlayerHandle();
        
        //determine the current state
        checkIsOnPlay();
        
        // The player returns an int, which is widened to long; -1 means failure.
        int playPosition = mPlayerHandle.getPlayedTime(mPlayerPort);
        if (-1 == playPosition)
        {
            int errorCode = getError();
            throw new PlayerException("getFileLengthOfTime() Player getPlayedTime failed!", errorCode);
        }
        return playPosition;
    }

    @Override
    public int getState() 
    {
        // Returns STATUS_STOP (0), STATUS_PLAYING (1) or STATUS_PAUSE (2). onPlayEnd does not
        // change the status, so after the file ends this still reports playing until stop().
        return mCurrentPlaybackStatus;
    }

    @Override
    public long getStreamRate()
    {
        // Always 0 for this player.
        return 0;
    }

    @Override
    public void onPlayEnd(int nPort)
    {
        // nPort is ignored. The message is FILE_FINISHED (FILE_PLAY_END, 100) with both arguments 0.
        // mCurrentPlaybackStatus is left unchanged here.
        if (mMediaPlayerMessageCallback == null)
        {
            // Without a registered callback, the end of the file is only logged;
            // setMessageCallback must be called before the file ends for the message to be
            // delivered.
            CLog.e(TAG, "mMediaPlayerMessageCallback is null !");
        }
        else
        {
            // file play end
            mMediaPlayerMessageCallback.onMessageCallback(FILE_FINISHED, 0, 0);
        }

    }

    @Override
    synchronized public void pause()throws MediaPlayerException, PlayerException
    {
        // pause(port, 1) pauses and resume() sends pause(port, 0) to continue. The status becomes
        // STATUS_PAUSE only after the player accepts the call, and only a playing session can be
        // paused (code 14 otherwise).
        checkPlayerHandle();

        // determine the current playback state
        checkIsOnPlay();
        
        CLog.d(TAG, "pause(), mPlayerPort:" + mPlayerPort);
        if (!mPlayerHandle.pause(mPlayerPort, 1))
        {
            int errorCode = getError();
            throw new PlayerException("pause() fail, mPlayerHandle.setVideoWindow() return false ! ", errorCode);
        }

        mCurrentPlaybackStatus = STATUS_PAUSE;

    }

    @Override
    synchronized public void resume()throws MediaPlayerException, PlayerException
    {
        // Unlike pause, there is no status check: on a stopped player this fails at
        // checkPlayerHandle, and on a playing one it just sets STATUS_PLAYING again after the
        // player call.
        checkPlayerHandle();

        if (!mPlayerHandle.pause(mPlayerPort, 0))
        {
            int errorCode = getError();
            throw new PlayerException("resume() Player resume failed!", errorCode);
        }
        
        mCurrentPlaybackStatus = STATUS_PLAYING;
    }

    @Override
    public void setMessageCallback(MediaPlayerMessageCallback callBack) throws MediaPlayerException
    {
        // A null callback is rejected with code 16 and the previous callback is kept.
        if (null == callBack)
        {
            throw new MediaPlayerException("setMessageCallback() messageCallback is null!", 16);
        }
        
        mMediaPlayerMessageCallback = callBack;
    }

    @Override
    protected void setPlayPosition(float newPosition) throws MediaPlayerException, PlayerException
    {
        checkPlayerHandle();
        
        //determine the current state
        checkIsOnPlay();
        
        // Only negative values are rejected here; values above 1 are passed to setPlayPos as
        // given.
        if (newPosition < 0)
        {
            throw new MediaPlayerException("setPlayPosition() param position: " + newPosition + "is error!", 1);
        }
        if (!mPlayerHandle.setPlayPos(mPlayerPort, newPosition))
        {
            int errorCode = getError();
            throw new PlayerException("setPlayPosition() Player setPlayPos failed!", errorCode);
        } 
    }
    
    @Override
    public void setPlayedTime(long newPosition) throws MediaPlayerException, PlayerException
    {
        checkPlayerHandle();
        
        //determine the current state
        checkIsOnPlay();
        
        // newPosition is narrowed to int for setPlayedTimeEx; a false result is thrown with the
        // port's last error code.
        if (!mPlayerHandle.setPlayedTimeEx(mPlayerPort, (int)newPosition))
        {
            int errorCode = getError();
            throw new PlayerException("setPlayedTime() fail, Player setPlayedTimeEx failed!", errorCode);
        }
    }
    
    @Override
    public void slow() throws MediaPlayerException, PlayerException
    {
        checkPlayerHandle();

        // determine the current playback state
        checkIsOnPlay();

        // Mirrors fast(): requires a port and playing status, and a failure carries the port's
        // last error code.
        if (!mPlayerHandle.slow(mPlayerPort))
        {
            int errorCode = getError();
            throw new PlayerException("Player fast failed!", errorCode);
        }
    }

    @Override
    synchronized public void start(SurfaceView surfaceView) throws MediaPlayerException, PlayerException
    {
        // A null view fails with code 1 before any state changes. The status becomes
        // STATUS_PLAYING only if startPlayer returns without throwing; a failed start leaves the
        // previous status.
        if (null == surfaceView)
        {
            throw new MediaPlayerException("start() fail, mSurfaceView is null ", 1);
        }

        // The view is stored before startPlayer runs, because startPlayer reads its holder through
        // getSurfaceHolder.
        mSurfaceView = surfaceView;

        // get the available player
        mPlayerHandle = Player.getInstance();
        // A null Player instance gives code 3 before any port is requested.
        if (null == mPlayerHandle)
        {
            throw new MediaPlayerException("initialize() Player handle is null!", 3);
        }

        // start play
        startPlayer();

        // Update playback state
        mCurrentPlaybackStatus = STATUS_PLAYING;

    }
    
    @Override
    public void start(SurfaceView surfaceView, Uri uri) throws MediaPlayerException, PlayerException
    {
        if (null == surfaceView)
        {
            throw new MediaPlayerException("start() fail, mSurfaceView is null ", 1);
        }

        // Replaces mUri before playing; a null Uri fails with code 6 before the view or player is
        // touched. The rest follows start(SurfaceView).
        initialize(uri);

        mSurfaceView = surfaceView;

        // get the available player
        mPlayerHandle = Player.getInstance();
        if (null == mPlayerHandle)
        {
            throw new MediaPlayerException("initialize() Player handle is null!", 3);
        }

        // start play
        startPlayer();

        // Update playback state
        mCurrentPlaybackStatus = STATUS_PLAYING;
    }
    
    @Override
    public void startAudio() throws MediaPlayerException, PlayerException
    {
        checkPlayerHandle();

        // determine the current playback state
        checkIsOnPlay();

        // Turns on sound for this port; requires playing status.
        if (!mPlayerHandle.playSound(mPlayerPort))
        {
            int errorCode = getError();
            throw new PlayerException("startAudio() fail, mPlayerHandle.playSound return false !", errorCode);
        }
    }

    @Override
    synchronized public void stop()
    {
        try
        {
            // Stops, closes the file and frees the port in that order, without checking the native
            // results, then clears the handle and port and sets STATUS_STOP. Without a handle or
            // port, the exception is only printed and the status is left as it was.
            checkPlayerHandle();

            // To stop player
            mPlayerHandle.stop(mPlayerPort);
            // Close file
            mPlayerHandle.closeFile(mPlayerPort);
            // To release the port
            mPlayerHandle.freePort(mPlayerPort);

            mPlayerHandle = null;
            mPlayerPort = ERROR_PLAYER_PORT;

            // Update Play Mode
            mCurrentPlaybackStatus = STATUS_STOP;
        }
        catch (MediaPlayerException e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void stopAudio() 
    {
        try 
        {
            checkPlayerHandle();

            // determine the current playback state
            checkIsOnPlay();

            // stopSound takes no port argument. Every failure here, including not playing, is
            // printed and never thrown to the caller.
            if (!mPlayerHandle.stopSound())
            {
                int errorCode = getError();
                throw new PlayerException("stopAudio() fail, mPlayerHandle.playSound return false !", errorCode);
            }
        }
        catch (Exception e) 
        {
            e.printStackTrace();
        }
    }

}
