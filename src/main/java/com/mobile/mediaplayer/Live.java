/*
 * Plays live video: a NetSDKEngine built from the Uri pushes stream data and messages back through
 * onDataCallback and onMessageCallback, and a Player port decodes and draws that data on the
 * surface given to start. processData sends header data (type 1) to processStreamHeader, which
 * closes any open port and opens a new one through openPlayer, and sends every other type to
 * processStreamData, which feeds the port and retries on failure. The Player's onDisplay callback
 * marks the first drawn frame, sets mIsOnPlay and reports message 1; capture, thumbnail, OSD time,
 * audio and record all require that flag. start moves from stop state to start state and starts
 * the engine, while stop ends recording, drops the engine, resets the byte counter and frees the
 * port. mPlayerPort is -1 whenever no port is open, and fast, slow, pause, resume and the position
 * methods always throw code 2.
 */
package com.mobile.mediaplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.mobile.exception.DNetSDKException;
import com.mobile.exception.MediaPlayerException;
import com.mobile.exception.PNetSDKException;
import com.mobile.exception.PlayerException;
import com.mobile.netSDK.DataAndMessageCallback;
import com.mobile.netSDK.NetSDKEngine;
import com.mobile.netSDK.NetSDKEngineFactory;
import com.mobile.util.CLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.Calendar;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack.PlayerDisplayCB;

/**
 * RealPlay业务具体实现类
 * MediaPlayer的包级访问实现类
 */
class Live extends MediaPlayer implements DataAndMessageCallback, PlayerDisplayCB {
	
	/** 类名 */
	private final String						TAG							= getClass().getSimpleName();
	
	/** 错误句柄 */
	protected final int							ERROR_HANDLE					= -1;
	
	/** 码流输入最大尝试次数 */
	private final int							INPUT_STREAM_TIME				= 15;						
	
	/**	缩略图目录名 */
	private final String						THUMBNAILDIR					= "thumbnails";
	
	/**	不支持操作提示 */
	private final String						NOT_SUPPORTED_OPERATION		= "Not supported operation!";
	
	/**	缩略图宽度 */
	private final int							THUMBNAIL_PICTURE_WIDTH			= 88;
	
	/**	缩略图高度 */
	private final int							THUMBNAIL_PICTURE_HEIGHT		= 72;
	
	/** 视频播放中*/
	protected final int							MEDIAPLAYER_STATE_STATE		= 0;						
	
	/** 视频播放停止*/
	protected final int							MEDIAPLAYER_STOP_STATE		= 1;
																		
	/** 解码库缓存大小 */													
	private final int							MEDIAPLAYER_BUFFER_CAPACITY	= 2 * 1024 * 1024;			
	
	/** 图片质量 */
	private final int							PICTURE_QUALITY					= 100;						
	
	/** 人为等待时间 */
	protected final int							WAITTING_TIME				= 10;
	
	/** Player播放端口  */
	protected int								mPlayerPort						= -1;
	
	/** 当前剩余尝试次数 */													
	private int									mStreamInputTimes				= INPUT_STREAM_TIME;
	
	/** 实时视频URI */		
	private Uri									mUri							= null;
	
	/** Player句柄 */
	protected Player							mPlayerHandle					= null;
	
	/** 用于播放库句柄的view */
	private SurfaceView							mPlayerView						= null;
	
	/** 视频状态 */
	protected int								mMediaPlayerState				= MEDIAPLAYER_STOP_STATE;
	
	/** 标识为播放中，在直播画面首帧显示出来后置为true */
	protected boolean							mIsOnPlay						= false;

	/** playerSurface销毁标志: true已销毁, false未销毁 */
	private boolean								mPlayerSurfaceDestroyMark		= false;
	
	/** 图片数据大小  */
	private int									mPictureSize					= 0;
	
	/** 视频码流速率 */
	private long								mStreamDataBlock				= 0;
	
	/** 缩略图文件 */
	private File								mPicThumbnailFile				= null;
	
	/** 抓图文件 */
	private File								mPictureFile					= null;
	
	/** 网络接口引擎 */
	protected NetSDKEngine						mNetSDKEngine						= null;
	
	/**	消息回调对象 */
	protected MediaPlayerMessageCallback			mMessageCallback					= null;
	
	/** 是否已显示首帧画面 */
	protected boolean								mIsFirstFrameDraw					= false;
	
	/** 是否停止码流处理 */
	protected boolean								mIsProcessStop					= false;
	
	/**
	 * 构造函数
	 * @param uri
	 * @throws MediaPlayerException 
	 */
	protected Live(Uri uri) throws MediaPlayerException {
		// initialize lets its exceptions propagate, so no Live object exists unless the Uri, the
		// Player instance and the engine were all obtained.
		initialize(uri);
	}

	/**
	 * 清除码流速率的变量
	 */
	private void cleanStreamRate(){
		// getStreamRate returns this counter, so after stop it starts again from zero.
		mStreamDataBlock = 0;
	}
	
	/**
	 * 创建图片路径
	 * @param dirName
	 * @return
	 */
	private String createFileDir(String dirName) {
		// An empty string is the failure result here, and both file-creating callers treat null or
		// empty as failure; a null or empty dirName returns it directly.
		String dirPath = "";
		if ((dirName != null) && !dirName.equals("")) {
			File fileDir;
			try {
				fileDir = new File(dirName);
				// mkdirs creates any missing parent directory levels too.
				if (fileDir != null && !fileDir.exists()) {
					fileDir.mkdirs();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return dirPath;
			}
			Log.e(TAG, "Picture path: " + dirName);
			// The directory's absolute path is what callers join with the file name.
			dirPath = fileDir.getAbsolutePath();
		}
		return dirPath;
	}

	/**
	 * 创建图片文件
	 * @param picFileDir
	 * @param picturesName
	 * @return
	 */
	private boolean createPictureFile(String picFileDir,String picturesName){
		// The File is kept in mPictureFile, which writePictureToFile reads afterwards, so capture
		// must call this first. An existing file is reused; the later FileOutputStream overwrites
		// its content.
		boolean bRet = false;
		if((picFileDir == null) || (picturesName == null)
				|| picFileDir.equals("")
				|| picturesName.equals("")){
			return false;
		}
		String dirPath = createFileDir(picFileDir);
		if((dirPath == null) || dirPath.equals("")){
			return false;
		}

		try {
			mPictureFile = new File(dirPath + File.separator + picturesName);
			
			if(null != mPictureFile && !mPictureFile.exists()){
				mPictureFile.createNewFile();
			}
			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
			mPictureFile = null;
		}		
		
		return bRet;	
	}

	/**
	 * 创建缩略图文件
	 * @param picFileDir
	 * @param picturesName
	 * @return
	 */
	private boolean createThumbnailFile(String picFileDir,String picturesName){
		// Works like createPictureFile but stores into mPicThumbnailFile, which
		// writeThumbnailPictureToFile writes and captureThumbnailPicture returns.
		boolean bRet = false;
		if((picFileDir == null) || (picturesName == null)
				|| picFileDir.equals("")
				|| picturesName.equals("")){
			return false;
		}
		String dirPath = createFileDir(picFileDir);
		if((dirPath == null) || dirPath.equals("")){
			return false;
		}

		try {
			File fileDir = new File(dirPath);
			if(null != fileDir && !fileDir.exists()){
				fileDir.mkdirs();
			}
			
			mPicThumbnailFile = new File(fileDir.getAbsolutePath() + File.separator + picturesName);
			if(null != mPicThumbnailFile && !mPicThumbnailFile.exists()){
				mPicThumbnailFile.createNewFile();
			}
			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
			mPicThumbnailFile = null;
		}
		
		return bRet;
	}

	/** 获取到毫秒级的时间字符串加通道名
	 *  格式：yyyyMMddHHmmssSSS_通道名
	 * @return
	 */
	private String getFileName(String channelName) {
		String	dateTimeStr = "";
		Calendar time = Calendar.getInstance();      
       
	    if (null == time){  
	        return dateTimeStr;
	    }
	    // Calendar.MONTH is zero-based, hence the +1; the fields give 17 zero-padded digits (4
	    // year, 2 each for month to second, 3 for milliseconds) before the underscore and channel
	    // name.
	    dateTimeStr = String.format("%04d%02d%02d%02d%02d%02d%03d", 
	    		time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, 
	    		time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY), 
	    		time.get(Calendar.MINUTE), time.get(Calendar.SECOND), 
	    		time.get(Calendar.MILLISECOND));
	    dateTimeStr += "_" + channelName;
		return dateTimeStr;
		
	}

	/**
	 * 获取当前帧Jpeg数据
	 * @return Jpeg数据
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 * @throws PlayerException Player播放库异常
	 */
	private byte[] getPictureOnJPEG() throws MediaPlayerException, PlayerException {		
		// The buffer is sized by getPictureSize as width * height * 3, an upper bound for the
		// JPEG; the Player writes into it and reports the real length.
		checkPlayerHandle();
		
		int streamDataSize = getPictureSize();
		
		// An empty array means failure; capture and captureThumbnailPicture turn it into code 13.
		if (streamDataSize <= 0) {
			return new byte[0];
		}
		
		byte[] streamData = null;
		try {
			// A large frame can exceed the heap; the OutOfMemoryError is caught and reported the
			// same way as any other empty result.
			streamData = new byte[streamDataSize];
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return new byte[0];
		}

		Player.MPInteger jpegSize = new Player.MPInteger();
		if (!mPlayerHandle.getJPEG(mPlayerPort, streamData, streamDataSize,
						jpegSize)) {
			throw new PlayerException(
					"getPictureOnJPEG() Player getJPEG failed!",
					mPlayerHandle.getLastError(mPlayerPort));
		}
		
		// getJPEG fills in the number of JPEG bytes written. Only that many leading bytes of the
		// larger buffer are returned.
		int size = jpegSize.value;
		if (size <= 0) {
			return new byte[0];
		}
		
		// wrap with offset 0 and length size, then get into a size-byte array, copies exactly the
		// JPEG bytes.
		ByteBuffer buffer = ByteBuffer.wrap(streamData, 0, size);
		if (null == buffer) {
			return new byte[0];
		}
		// 只返回实际的Jpeg数据长度
		byte[] jpegData = new byte[size];
		buffer.get(jpegData);
		return jpegData;
	}

	/**
	 * 获取Player图片数据大小
	 * @throws PlayerException 
	 * @throws MediaPlayerException 
	 * @return 图片大小
	 */
	private int getPictureSize() throws MediaPlayerException, PlayerException {
		checkPlayerHandle();
		
		Player.MPInteger nWidthPtr = new Player.MPInteger();
		Player.MPInteger nHeightPtr = new Player.MPInteger();
		if (!mPlayerHandle.getPictureSize(mPlayerPort, nWidthPtr, nHeightPtr)) {
			throw new PlayerException("Player getPictureSize failed!", mPlayerHandle.getLastError(mPlayerPort));
		}

		// Three bytes per pixel gives the buffer bound; for 704 x 576 it is 1,216,512. The value
		// is also kept in mPictureSize, which getThumbailBitmap reads, so this must run before a
		// thumbnail is built.
		mPictureSize = nWidthPtr.value * nHeightPtr.value * 3;
		return mPictureSize;
	}

	/**
	 * 根据图片源数据获取缩略图Bitmap，支持JPEG、PNG、GIF等Android支持的格式
	 * @param sourcePicData
	 * @param pictureSize
	 * @return 缩略图 bitmap
	 */
	private Bitmap getThumbailBitmap(byte[] sourcePicData, int pictureSize) {
		if ((null == sourcePicData) || (sourcePicData.length <= 0)) {
			return null;
		}
		BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
		// The sample size comes from how many 88 x 72 x 3 blocks (19,008 bytes) fit in the frame,
		// using integer division. For 1,216,512 bytes: 1,216,512 / 19,008 = 64, sqrt gives 8,
		// minus 0.5 gives 7.5, truncated to 7.
		int scale = 0;
		scale = (int) Math.abs((Math.sqrt(mPictureSize
				/ (THUMBNAIL_PICTURE_HEIGHT * THUMBNAIL_PICTURE_WIDTH * 3)) - 0.5));
		sampleOptions.inSampleSize = scale;

		Bitmap sourceBit = BitmapFactory.decodeByteArray(sourcePicData, 0,
				pictureSize, sampleOptions);
		// Whatever size the decode yields, the bitmap is then scaled, with filtering, to exactly
		// 88 x 72 regardless of the source aspect ratio.
		sourceBit = Bitmap.createScaledBitmap(sourceBit,
				THUMBNAIL_PICTURE_WIDTH, THUMBNAIL_PICTURE_HEIGHT, true);
		if (null == sourceBit) {
			return null;
		}

		return sourceBit;
	}

	/**
	 * 初始化
	 * @param uri
	 * @throws MediaPlayerException 
	 */
	private void initialize(Uri uri) throws MediaPlayerException {
		// Player初始化 
		if (null == uri) {
			// A null Uri fails with code 6 before any Player or engine is touched.
			CLog.d(TAG,"initialize() null == uri");
			throw new MediaPlayerException("initialize() Uri is null!", 6);
		}
				
		mUri = uri;
		
		// Only the shared Player instance is taken here; a port is obtained later in openPlayer
		// when a header arrives, so mPlayerPort stays -1 until then.
		mPlayerHandle = Player.getInstance();
		
		if (null == mPlayerHandle) {
			throw new MediaPlayerException("initialize() Player handle is null!", 3);
		}
		
		// checkNetSDKHandle throws code 5 if the factory returned null; registering this as
		// listener routes the engine's data into onDataCallback.
		mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(uri);
		checkNetSDKHandle();
		mNetSDKEngine.setDataAndMessageListener(this);
		CLog.d(TAG, "initialize() success");
	}
	
	/**
	 * 删除图片文件
	 */
	private void removePictureFile() {
		// Clearing the field after deleting makes a second call do nothing.
		try {
			if (null != mPictureFile) {
				mPictureFile.delete();
				mPictureFile = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除缩略图文件
	 */
	private void removeThumbnailFile() {
		try {
			if (null != mPicThumbnailFile) {
				mPicThumbnailFile.delete();
				mPicThumbnailFile = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 写图片数据到文件中
	 * @param pictureData
	 * @param pictureSize
	 * @return true:写成功  false：写失败
	 */
	private boolean writePictureToFile(byte[] pictureData, int pictureSize) {
		// Needs mPictureFile from createPictureFile. On any exception the partial file is deleted
		// and the field cleared, so capture's removePictureFile call that follows finds nothing
		// left to remove.
		boolean bRet = false;
		if ((null == pictureData) || (pictureSize <= 0)
				|| (null == mPictureFile)) {
			return false;
		}
		
		try {
			if (!mPictureFile.exists()) {
				mPictureFile.createNewFile();
			}
			Log.e(TAG, "mPicPath: " + mPictureFile.getAbsolutePath());
			
			FileOutputStream out = new FileOutputStream(mPictureFile);
			out.write(pictureData, 0, pictureSize);
			out.flush();
			out.close();
			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
			mPictureFile.delete();
			mPictureFile = null;
		}

		return bRet;
	}
	
	/**
	 * 将缩略图写入文件中
	 * @param thumbnailData 
	 * @param thumbnailDataLength
	 * @return true:写成功   false：写失败
	 */
	private boolean writeThumbnailPictureToFile(byte[] thumbnailData, int thumbnailDataLength) {
		// The JPEG bytes are decoded, shrunk to 88 x 72 and re-encoded as JPEG at quality 100 into
		// mPicThumbnailFile.
		boolean bRet = false;
		if ((null == thumbnailData) || (thumbnailDataLength <= 0)
				|| (null == mPicThumbnailFile)) {
			return false;
		}
		
		// 获取图片的Bitmap
		Bitmap sourceBit = getThumbailBitmap(thumbnailData, thumbnailDataLength);
		
		if (null == sourceBit) {
			return false;
		}
		
		// 写数据到文件中
		try {
			FileOutputStream out = new FileOutputStream(mPicThumbnailFile);
			sourceBit.compress(Bitmap.CompressFormat.JPEG, PICTURE_QUALITY, out);
			out.flush();
			out.close();
			bRet = true;
		} catch (Exception e) {
			e.printStackTrace();
			removeThumbnailFile();
		}
		return bRet;
	}

	/**
	 * 抓图
	 * @param filePath 文件路径
	 * @param fileName 文件名
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 * @throws PlayerException Player播放库异常
	 */
	@Override
	public synchronized void capture(final String filePath, final String fileName)
			throws MediaPlayerException, PlayerException {
		// Steps run in a fixed order: play check (code 19), frame grab (13), file creation (9),
		// write (10). synchronized keeps it from overlapping start, stop and
		// captureThumbnailPicture.
		checkIsOnPlay();
		
		byte[] pictureData = getPictureOnJPEG();
		if ((null == pictureData) || (pictureData.length == 0)) {
			throw new MediaPlayerException(
					"MediaPlayer get picture data error!", 13);
		}
		
		if (!createPictureFile(filePath, fileName)) {
			throw new MediaPlayerException(
					"MediaPlayer capture failed!", 9);
		}
		
		if (!writePictureToFile(pictureData, pictureData.length)) {
			removePictureFile();
			throw new MediaPlayerException("MediaPlayer capture failed!", 10);
		}
	}
	
	/**
	 * 获取通道缩略图
	 * @param filePath 文件路径
	 * @param fileName 文件名
	 * @return
	 * @throws MediaPlayerException Mediaplayer播放库异常
	 * @throws PlayerException 	 Player播放库异常
	 */
	@Override
	public synchronized File captureThumbnailPicture(final String filePath, final String fileName)
			throws MediaPlayerException, PlayerException {
		// Same order as capture, with codes 11 and 12 for file creation and write; the returned
		// File is the one stored in mPicThumbnailFile.
		checkIsOnPlay();
		
		byte[] pictureData = getPictureOnJPEG();
		if ((null == pictureData) || (pictureData.length == 0)) {
			throw new MediaPlayerException(
					"MediaPlayer get picture data error!", 13);
		}
		
		if (!createThumbnailFile(filePath, fileName)) {
			throw new MediaPlayerException(
					"MediaPlayer capture thumbail pic failed!", 11);
		}

		if (!writeThumbnailPictureToFile(pictureData, pictureData.length)) {
			removeThumbnailFile();
			throw new MediaPlayerException(
					"MediaPlayer capture thumbail pic write failed!", 12);
		}
		
		return mPicThumbnailFile;
	}

	/**
	 * 检测是否已经打开
	 * @throws MediaPlayerException Mediaplayer播放库异常
	 */
	protected void checkIsOnPlay() throws MediaPlayerException{
		// mIsOnPlay turns true only in onDisplay on the first drawn frame and false in stop, so
		// these features are unavailable between start and that frame.
		if (!mIsOnPlay) {
			throw new MediaPlayerException("MediaPlayer is not Open.", 19);
		}
	}
	
	/**
	 * 检查是否是启动状态
	 * @return ture:启动状态   false：停止状态
	 */
	protected boolean checkIsStartState() {
		// The state has two values only: 0 started and 1 stopped; a new instance begins stopped.
		return mMediaPlayerState == MEDIAPLAYER_STATE_STATE;
	}
	
	/**
	 * 检查是否是停止状态
	 * @return true:停止状态   false：启动状态
	 */
	protected boolean checkIsStopState() {
		return mMediaPlayerState == MEDIAPLAYER_STOP_STATE;
	}	
	
	/**
	 * 获取mPlayerSurfaceDestroyMark的值
	 * @return
	 */
	protected boolean checkIsSurfaceDestroy() {
		// createViewSurface clears and destroyViewSurface sets this flag; processStreamData stops
		// feeding the port while it is true.
		return mPlayerSurfaceDestroyMark;
	}	
	
	/**
	 * 检查网络接口引擎句柄
	 * @throws MediaPlayerException Mediaplayer播放器异常
	 */
	protected void checkNetSDKHandle() throws MediaPlayerException  {
		if (null == mNetSDKEngine) {
			throw new MediaPlayerException("NetSDKEngine is null!", 5);
		}
	}
	
	/**
	 * 检查Player句柄及播放端口
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 */
	protected void checkPlayerHandle() throws MediaPlayerException  {
		// Code 3 means no Player instance, code 4 means no open port (-1).
		if (null == mPlayerHandle) {
			throw new MediaPlayerException("Player Handle is null!", 3);
		}
		
		if (ERROR_HANDLE == mPlayerPort) {
			throw new MediaPlayerException("Player Port error!", 4);
		}
	}
	
	/**
	 * 关闭播放器并释放端口
	 */
	protected void closePlayer() {
		// Stop, close the stream, then free the port; each failure is only logged so the later
		// steps still run. With no open port the check throws and nothing is done.
		try {
			checkPlayerHandle();	

			// 停止播放
			if (!mPlayerHandle.stop(mPlayerPort)) {
				CLog.e(TAG,"closePlayer(): Player stop  failed!");
			} 

			// 关闭码流
			if (!mPlayerHandle.closeStream(mPlayerPort)) {
				CLog.e(TAG,"closePlayer(): Player closeStream  failed!");
			}

			// 释放播放库资源
			if (!mPlayerHandle.freePort(mPlayerPort)) {
				CLog.e(TAG,"closePlayer(): Player freePort  failed!");
			}
			
			// Resetting to -1 makes later port calls fail with code 4 and stops
			// processStreamHeader from closing the same port twice.
			mPlayerPort = ERROR_HANDLE;
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}  
	}

	/**
	 * 创建用于播放实时视频的view
	 * @param holder
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 * @throws PlayerException Player播放库异常
	 */
	@Override
	public void createViewSurface(SurfaceHolder holder) throws MediaPlayerException, PlayerException {
		// The flag is cleared before the handle check, so feeding resumes even when no port is
		// open yet and this method then throws.
		mPlayerSurfaceDestroyMark = false;
		
		checkPlayerHandle();
		
		// 设置新的播放窗口
		mPlayerHandle.setVideoWindow(mPlayerPort, 0, holder);
		
		// 设置显示区域
		if (!mPlayerHandle.setDisplayRegion(mPlayerPort, 0, null, holder, 1)) {
			// The window is set first, then the display region is bound to the same holder; only
			// the region failure is reported.
			throw new PlayerException("player setDisplayRegion failed and ErrorCode: ", mPlayerHandle.getLastError(mPlayerPort));
		}
	}

	/**
	 * 销毁用于播放实时视频的view
	 */
	@Override
	public void destroyViewSurface() {
		// The flag is set before anything else, so a feeding loop on another thread exits even
		// when no port is open.
		mPlayerSurfaceDestroyMark = true;
		
		try {
			checkPlayerHandle();
			mPlayerHandle.setVideoWindow(mPlayerPort, 0, null);
			mPlayerHandle.setDisplayRegion(mPlayerPort, 0, null, null, 1);
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}		
	}

	/**
	 * 快进：实时视频不支持此操作
	 * @throws PNetSDKException Device控制接口异常
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 * @throws DNetSDKException 网络接口库异常
	 */
	@Override
	public void fast() throws DNetSDKException, MediaPlayerException, PNetSDKException {
		// Live video cannot change speed; this and the other unsupported operations use code 2.
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}
	
	/**
	 * 获取当前画面上的OSD时间戳
	 * @return 视频OSD时间戳
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 * @throws PlayerException Player播放库异常
	 */
	@Override
	public Calendar getOSDTime() throws MediaPlayerException, PlayerException {
		checkIsOnPlay();
		
		checkPlayerHandle();
		
		// The Player returns a one-based month, converted to Calendar's zero-based month below;
		// every field is overwritten, so only the default time zone comes from the current
		// Calendar.
		Player.MPSystemTime pstTime = new Player.MPSystemTime();
		if (!mPlayerHandle.getSystemTime(mPlayerPort, pstTime)) {
			throw new PlayerException("getSystemTime() failed!", mPlayerHandle.getLastError(mPlayerPort));
		}
		
		Calendar calendar = Calendar.getInstance();
	    calendar.set(Calendar.YEAR, pstTime.year);  
	    calendar.set(Calendar.MONTH, pstTime.month - 1);  
	    calendar.set(Calendar.DAY_OF_MONTH, pstTime.day);  
	    calendar.set(Calendar.HOUR_OF_DAY, pstTime.hour);  
	    calendar.set(Calendar.MINUTE, pstTime.min);  
	    calendar.set(Calendar.SECOND, pstTime.sec);  
	    calendar.set(Calendar.MILLISECOND, pstTime.ms);
	    
		return calendar;
	}

	/**
	 * 获取播放进度：实时视频不支持此操作
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 */
	@Override
	protected float getPlayPosition() throws MediaPlayerException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	/**
	 * 1 while the first frame has been drawn and stop has not run since, otherwise 0.
	 */
	@Override
	public int getState() {
		return mIsOnPlay ? 1 : 0 ; 
	}

	/**
	 * 获取实时视频的接收码流速率之和，即一个可实时变化的参数
	 * @return 实时视频的接收码流速率之和
	 */
	@Override
	public long getStreamRate() {
		// This is the total of bytes received, headers included, since the last stop, not a
		// per-second figure.
		return mStreamDataBlock;
	}

	/**
	 * 接收从SDK内部获取的数据
	 * @param dataType 数据类型
	 * @param buffer 数据内容
	 * @param size 数据大小
	 */
	@Override
	public void onDataCallback(int dataType, byte[] buffer, int size) {
		// Runs on whatever thread the engine calls from; all handling happens in processData.
		processData(dataType, buffer, size);
	}

	/**
	 * 显示回调，首帧显示时通知开始播放
	 */
	@Override
	public void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth,
			int nHeight, int nStamp, int nType, int nReserved) {
		// mIsFirstFrameDraw is reset by each successful processStreamHeader, so every newly opened
		// port sends message 1 once.
		if (!mIsFirstFrameDraw) {
			mIsFirstFrameDraw = true;
			mIsOnPlay = true;
			if (null != mMessageCallback) {
				mMessageCallback.onMessageCallback(1, 0, 0);
			}
		}
	}

	/**
	 * 接收从SDK内部获取的消息
	 * @param iMessageType 消息类型
	 */
	@Override
	public void onMessageCallback(int iMessageType, int param1, byte[] param2) {	
		// Only the message type is forwarded; param1 and param2 are dropped and the callback
		// receives zeros.
		if (null != mMessageCallback) {
			mMessageCallback.onMessageCallback(iMessageType, 0, 0);
		}
	}	
	
	/**
	 * 打开实时视频，包括打开码流、播放等操作
	 * @param header 码流头数据
	 * @param size 序列头数据长度
	 * @param streamOpenMode 流打开模式
	 * @return true:Player播放器成功打开  false失败
	 */
	protected boolean openPlayer(byte[] header, int size, int streamOpenMode) {
		// Steps chain in order: get a port, set the open mode, open the stream with the header and
		// a 2 MiB buffer, register this for display callbacks, then play on mPlayerView, which
		// start must already have set. Only a setStreamOpenMode failure frees the port here; after
		// later failures the port number is kept, and the next header's processStreamHeader closes
		// it.
		boolean bRet = false;
		if ((null != header) && (0 != size)) {
			if (null == mPlayerHandle) {
				CLog.e(TAG,"openPlayer(): Player handle is null!");
			} else {
				//得到用于Player播放的当前port
				mPlayerPort = mPlayerHandle.getPort();
				if(ERROR_HANDLE != mPlayerPort) {
		    		//设置流打开模式
					if (!mPlayerHandle.setStreamOpenMode(mPlayerPort, streamOpenMode)) {
						// The error code is read before freePort so it reflects the
						// setStreamOpenMode failure.
						int lErrorCode = mPlayerHandle.getLastError(mPlayerPort);
			    		mPlayerHandle.freePort(mPlayerPort);	
						mPlayerPort = ERROR_HANDLE;
						
						CLog.e(TAG, "openPlayer(): Player setStreamOpenMode failed!" + lErrorCode);
					} else {
						//打开码流, 送入系统头数据
						if (!mPlayerHandle.openStream(
							mPlayerPort, header,
							size, MEDIAPLAYER_BUFFER_CAPACITY)) {
							CLog.e(
									TAG,
									"openPlayer() mPlayerHandle.openStream failed!Port: " + mPlayerPort + 
									"ErrorCode: " + mPlayerHandle.getLastError(mPlayerPort));
						} else {
							//设置显示子回调
							if (!mPlayerHandle.setDisplayCB(mPlayerPort, this)) {
								CLog.e(TAG, "openPlayer() mPlayerHandle.setDisplayCB() failed!");
							} else {
								SurfaceHolder mainSurface = mPlayerView.getHolder();
								if (null == mainSurface) {
									CLog.e(TAG,"openPlayer() mPlayer mainSurface is null!");
								} else {
									// 播放
									if (!mPlayerHandle.play(mPlayerPort, mainSurface)){
										CLog
												.e(
														TAG,
														"openPlayer() mPlayerHandle.play failed!Port: " + mPlayerPort + 
														"PlayView Surface: " + mainSurface);
									} else {
										bRet = true;
									}
								}
							}
						}
					}
		    	} else {
		    		CLog.e(TAG,"openPlayer(): Player port error!");
		    	}
			}
		} else {
			CLog.e(TAG,"openPlayer() Stream data error");
		}
		
		return bRet;
	}

	/**
	 * 暂停播放：实时视频不支持此操作
	 * @throws PNetSDKException Device控制接口异常
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 * @throws DNetSDKException 网络接口库异常
	 */
	@Override
	public void pause() throws DNetSDKException, MediaPlayerException, PNetSDKException, PlayerException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	/**
	 * 接收从SDK内部获取的数据
	 * @param dataType 数据类型
	 * @param buffer 数据内容
	 * @param size 数据大小
	 */
	protected void processData(int dataType, byte[] buffer, int size) {		
		// Every received byte counts toward getStreamRate, before the type is checked.
		mStreamDataBlock += size;

		switch (dataType) {
		// Type 1 carries the stream header; if opening the port fails, the listener gets message
		// 2.
		case 1: // 码流头数据
			// 开流
			if (!processStreamHeader(buffer, size)) {
				if (null != mMessageCallback) {
					mMessageCallback.onMessageCallback(2, 0, 0);
				}
				
				CLog.e(TAG, "MediaPlayer Header failed!");
			} else {
				CLog.e(TAG, "MediaPlayer Header success!");
			}
			break;				
		default:
			// 处理Packet数据
			processStreamData(buffer, size);									
			break;
		}
	}

	/**
	 * 实时视频循环输入码流数据，即包数据，直到超时次数或者返回成功
	 * @param packetData 码流包数据
	 * @param size 码流包数据大小
	 */
	protected void processStreamData(byte[] packetData, int size) {
		// A failed inputData costs one try and a 10 ms sleep; with 15 tries a packet is dropped
		// after about 150 ms of failures. After a success or after the last try the counter
		// returns to 15 and the loop ends. The loop also ends when stop sets mIsProcessStop or the
		// surface is destroyed.
		if ((null != packetData) && (0 != size)) {
			while(!mIsProcessStop && !checkIsSurfaceDestroy()) {
				try {
					checkPlayerHandle();
					
					if (!mPlayerHandle.inputData(mPlayerPort, packetData, size)) {
						mStreamInputTimes--;
						
						sleep(WAITTING_TIME);
						
						if (mStreamInputTimes > 0) {
							continue;
						}
					}
				} catch (MediaPlayerException e) {
					e.printStackTrace();
					break;
				}
				
				mStreamInputTimes = INPUT_STREAM_TIME;
				break;
			}
		} else {
			CLog.e(TAG, "processStreamData() Stream data error");
		}
	}
	
	/**
	 * 处理序列头数据
	 * @param dataHeader 序列头数据
	 * @param size 序列头数据长度
	 * @return true:Player播放器成功打开  false失败
	 */
	protected boolean processStreamHeader(byte[] dataHeader, int size) {
	    
		boolean bRet = false;
		
		// A new header, for example after the stream restarts, first releases the previously
		// opened port.
		if(ERROR_HANDLE != mPlayerPort) {
			closePlayer();
		}
		
		bRet = openPlayer(dataHeader, size, 0);
		
		if (bRet) {
			// Clearing the flag lets onDisplay report message 1 again for the new port.
			mIsFirstFrameDraw = false;
		}

	    return bRet;
	}

	/**
	 * 恢复播放：实时视频不支持此操作
	 * @throws PNetSDKException Device控制接口异常
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 * @throws DNetSDKException 网络接口库异常
	 */
	@Override
	public void resume() throws DNetSDKException, MediaPlayerException,
			PNetSDKException, PlayerException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}
	
	/**
	 * 设置MessageCallback监听
	 * @param messageCallback  用于接收SDK内部消息的回调
	 */
	@Override
	public void setMessageCallback(MediaPlayerMessageCallback messageCallback) {
		if (null == messageCallback) {
			CLog.e(TAG,"setMessageCallback() messageCallback is null!");
		}
		// A null callback is accepted; every notification site checks for null first.
		mMessageCallback = messageCallback;
	}
	
	/**
	 * 设置视频播放进度：实时视频不支持此操作
	 * @param fValue 视频定位索引
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 */
	@Override
	public void setPlayPosition(float fValue) throws MediaPlayerException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}
	
	/**
	 * 设置状态为启动状态
	 */
	protected void setStartState() {
		mMediaPlayerState = MEDIAPLAYER_STATE_STATE;
	}
	
	/**
	 * 设置状态为停止状态
	 */
	protected void setStopState() {
		mMediaPlayerState = MEDIAPLAYER_STOP_STATE;
	}
	
	/**
	 * 使线程休眠
	 * @param millis 毫秒
	 */
	protected void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 慢进：实时视频不支持此操作
	 * @throws PNetSDKException Device控制接口异常
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 * @throws DNetSDKException 网络接口库异常
	 */
	@Override
	public void slow() throws DNetSDKException, MediaPlayerException, PNetSDKException {
		throw new MediaPlayerException(NOT_SUPPORTED_OPERATION, 2);
	}

	/**
	 * 开始播放实时视频
	 */
	@Override
	public synchronized void start(SurfaceView mainView) throws DNetSDKException, MediaPlayerException, PNetSDKException {
	    // Only a stopped instance can start; otherwise it logs and returns without error. The
	    // state is set before the view check, and any failure below returns it to stop before
	    // rethrowing, so a later start can try again.
	    if (!checkIsStopState()) {
	    	CLog.e(TAG, "start(), not stop state");
	    	return;
	    } 

	    // Clearing the stop flag lets processStreamData feed the port again after an earlier stop.
	    mIsProcessStop = false;
	    setStartState();
	    if (null == mainView) {
	    	setStopState();
			CLog.e(TAG, "start(), live start failed");
			throw new MediaPlayerException("start() live start failed!", 1);
	    } 

		mPlayerView = mainView;

		try {
			// 开启视频
			startNetSDK();
		} catch (DNetSDKException e) {
			setStopState();
			throw e;
		} catch (PNetSDKException e) {
			setStopState();
			throw e;
		} catch (MediaPlayerException e) {
			setStopState();
			throw e;
		} 
	}

	/**
	 * This overload replaces mUri even when not stopped and is not synchronized. If an engine
	 * still exists it was built from the earlier Uri, but liveStart receives the new one;
	 * otherwise it behaves like start(SurfaceView).
	 */
	@Override
	public void start(SurfaceView mainView, Uri uri) throws DNetSDKException,
			MediaPlayerException, PNetSDKException {
		mUri = uri;
		
		if (checkIsStopState()) {
			mIsProcessStop = false;
	
			setStartState();
			if (null == mainView) {
				setStopState();
				throw new MediaPlayerException("start() live start failed!", 1);
			}
			
			mPlayerView = mainView;
			
			try {
				// 开启视频
				startNetSDK();
			} catch (DNetSDKException e) {
				setStopState();
				throw e;
			} catch (PNetSDKException e) {
				setStopState();
				throw e;
			} catch (MediaPlayerException e) {
				setStopState();
				throw e;
			} 
		}
	}
	
	/**
	 * 开启音频
	 * @throws PlayerException Player播放库异常
	 */
	@Override
	public void startAudio() throws MediaPlayerException, PlayerException{
		checkIsOnPlay();
		
		checkPlayerHandle();
		
		// Audio plays on the same port as the video.
		if (!mPlayerHandle.playSound(mPlayerPort)) {
			throw new PlayerException("startAudio(): Player playSound failed!", mPlayerHandle.getLastError(mPlayerPort));
		}
	}
	
	/**
	 * 通过网络接口引擎开启实时视频
	 * @throws DNetSDKException 抛网络TAG库异常
	 * @throws PNetSDKException 抛设备TAG库异常
	 * @throws MediaPlayerException 
	 */
	protected void startNetSDK() throws DNetSDKException, MediaPlayerException, PNetSDKException {
		// stopNetSDK drops the engine, so a restart builds a new one from mUri and registers this
		// as listener again.
		if (null == mNetSDKEngine) {
			mNetSDKEngine = NetSDKEngineFactory.createNetSDKEngine(mUri);
			if (null != mNetSDKEngine) {
				mNetSDKEngine.setDataAndMessageListener(this);
			}
		}
		checkNetSDKHandle();
		mNetSDKEngine.liveStart(mUri);		
	}	
	
	/**
	 * 开始录像
	 * @param filePath 文件路径
	 * @param fileName 文件名
	 * @throws MediaPlayerException MediaPlayer播放器异常
	 */
	@Override
	public void startRecord(final String filePath, final String fileName) throws MediaPlayerException {
		checkIsOnPlay();
		checkNetSDKHandle();
		
		// Recording is handled by the engine, not the Player; a false result becomes code 8.
		if (!mNetSDKEngine.startRecord(filePath, fileName)) {
			throw new MediaPlayerException("startRecord() NetSDKEngine start record failed!, ", 8);
		}
	}
	
	/**
	 * 停止实时视频
	 */
	@Override
	public synchronized void stop() {
		// The stop flag is set first, even when already stopped, so a feeding loop on another
		// thread exits. stopRecord needs mIsOnPlay and the engine, so it runs before stopNetSDK
		// drops the engine and before mIsOnPlay is cleared.
		mIsProcessStop = true;

		if (!checkIsStopState()) {
			stopRecord();
			
			stopNetSDK();
			
			cleanStreamRate();
			
			// closePlayer runs after the engine has stopped, so no more data arrives for the port
			// being freed.
			closePlayer();
			
			mIsOnPlay = false;
			
			setStopState();
		}
	}
	
	/**
	 * 关闭音频
	 */
	@Override
	public void stopAudio() {
		try{
			// Without a drawn first frame or a Player handle, stopping audio is skipped and the
			// exception only printed.
			checkIsOnPlay();
			
			checkPlayerHandle();
			
			// 停止音频
			if (!mPlayerHandle.stopSound()) {
				CLog.e(TAG, "stopAudio() Player stop Audio failed!");
			}
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止网络接口引擎的实时视频
	 */
	protected void stopNetSDK() {
		try {
			// With no engine this only prints the code 5 exception.
			checkNetSDKHandle();
			mNetSDKEngine.liveStop();
			// The engine is dropped after liveStop. startNetSDK() creates a new one; until then any
			// call needing it throws code 5 from checkNetSDKHandle().
			mNetSDKEngine = null;
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止录像
	 */
	@Override
	public void stopRecord() {
		try {
			// Recording stops only while playing and while an engine exists; otherwise the
			// exception is printed and nothing else happens.
			checkIsOnPlay();
			checkNetSDKHandle();
			mNetSDKEngine.stopRecord();
		} catch (MediaPlayerException e) {
			e.printStackTrace();
		}
	}
}
