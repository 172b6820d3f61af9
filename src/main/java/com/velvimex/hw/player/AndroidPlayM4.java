/*
 * Wraps the PlayM4 Player singleton for native callers. Most public methods forward to
 * Player.getInstance() and either turn its boolean result into 1 or 0 or return its value
 * unchanged, so the native side only reads ints. The constructor builds four PlayerCallBack
 * listeners that route player events back into native methods, then calls createNativePlay.
 * getPort stores the port in mPlayPort. The surface callback installed by play uses that port to
 * attach or release the video window, and freePort clears it. The fisheye (FEC) methods share
 * mDeleteFish and mCloseFish. These flags detach the main window when a fisheye port is taken and
 * reattach it when correction is turned off.
 */
package com.velvimex.hw.player;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;

import com.velvimex.hw.base.util.LogUtil;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.Player.MPFloat;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public class AndroidPlayM4 {
    /**
     * Called from the surface callback installed by play when that surface is destroyed. It runs
     * before the port is paused and its window released.
     */
    public interface OnSurfaceDestroyedListener{
        void surfaceDestroyed();
    };
	   private static final String TAG = "Android_PlayM4";	
	   /**
	    * Port most recently returned by getPort. It is 0 until getPort runs and -1 after freePort
	    * releases it. The surface callback from play reads it on every create and destroy event,
	    * not the port passed to play.
	    */
	   int mPlayPort;
	   private SurfaceView mPlaySurfaceView;
	   /**
	    * Holder and callback registered by the last play call with a surface; freePort removes the
	    * callback and clears both when it releases mPlayPort.
	    */
	   private SurfaceHolder mSurfaceHolder;
	   private Callback mCallback;
	   /**
	    * Listeners built once in init and handed to the player by setDisplayCB, setFileEndCB,
	    * setRecordCB and setFileRefCB respectively.
	    */
	   private PlayerCallBack.PlayerDisplayCB mPlayerDisplayCB;
	   private PlayerCallBack.PlayerPlayEndCB mPlayerPlayEndCB;
	   private PlayerCallBack.PlayerPreRecordCB mPreRecordCB;
	   private PlayerCallBack.PlayerFileRefCB mFileRefCB;

	   OnSurfaceDestroyedListener mSurfaceDestroyedListener;

	   public void setSurfaceDestroyedListener(OnSurfaceDestroyedListener listener)
	   {
	       mSurfaceDestroyedListener = listener;
	   }
	   
	
	 
	   /**
	    * Surface given to FEC_SetWnd; FEC_Disable later points window 0 of the port back at this
	    * surface's holder.
	    */
	   private SurfaceView mFECSurfaceView;
	   /**
	    * True while no fisheye port is active. FEC_Enable only calls the player while it is true.
	    * FEC_GetPort clears it after detaching window 0, and a successful FEC_Disable sets it
	    * again.
	    */
	   private boolean mDeleteFish = true;
	   
	   public AndroidPlayM4(SurfaceView surfaceview)
	   {
        LogUtil.error(
            TAG,
            this
                + "   ----created-------------------------------------------------------------PlayerSDK:"
                + Player.getInstance().getSdkVersion());
	     mPlaySurfaceView = surfaceview;
	     init();
	   }
	 
	   private native void createNativePlay();

	  
	  /**
	   * Creates each listener before createNativePlay, so every listener field is already set once
	   * the native side exists.
	   */
	  private void init()
	   {
		     mPlayerPlayEndCB = new PlayerCallBack.PlayerPlayEndCB() {
					@Override
					public void onPlayEnd(int nPort) {
						onNativePlayEnd(nPort);
					}
			 };
			 
			 mPlayerDisplayCB = new PlayerCallBack.PlayerDisplayCB() {

				@Override
				public void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth,
						int nHeight, int nStamp, int nType, int nReaseved) {
					// Frame buffer, size, dimensions, stamp and type are dropped here; only the
					// port reaches native code.
					onNativeDisplay(nPort);
				}
			 };
			 
			 mPreRecordCB = new PlayerCallBack.PlayerPreRecordCB() {
					
					@Override
					public void onPreRecord(int nPort, byte[] pBuf, int nSize) {
						// Unlike the other listeners, the port is dropped and only the buffer and
						// its size are forwarded.
						onNativePreRecord(pBuf, nSize);
					}
				};
				
				mFileRefCB = new PlayerCallBack.PlayerFileRefCB()
				{
					@Override
					public void onFileRefDone(int nport){
						onNativeFileRefCB();
					}	
				};
			createNativePlay();
	   }
	   /**
	    * Native receivers for the events of the listeners built in init.
	    */
	   final native void onNativePlayEnd(int nport);
	   final native void onNativeDisplay(int nport);
	   final native void onNativePreRecord(byte[] buf, int size);
	   final native void onNativeFileRefCB();
	  
	   /**
	    * Set by callers through setCloseFish; FEC_Disable only calls disableFEC while it is true
	    * and resets it to false on success.
	    */
	   public boolean mCloseFish = false;
	   public void setCloseFish(boolean closeFish){
		   mCloseFish = closeFish;
	   }
	   

	   /**
	    * Returns 1 when the player deletes the fisheye port and 0 otherwise; unlike the other FEC
	    * methods it leaves mDeleteFish and mCloseFish unchanged.
	    */
	   public int FEC_DelPort(int mmPort, int win_id) {
		   int ret = 1;
		   if(Player.getInstance().delPortFEC(mmPort, win_id)) {
			   ret = 1;
			   LogUtil.error("CESH", "----------------delPortFEC");
		   } else {
			   ret = 0;
		   }
		   return ret;
	   }


	   /**
	    * Returns 1 without touching the player while mCloseFish is false. Otherwise, on success it
	    * points window 0 of the port back to the FEC surface holder and resets both flags, so the
	    * next FEC_Enable and FEC_GetPort run fully. On failure it returns 0 and leaves the flags
	    * unchanged.
	    */
	   public int FEC_Disable(int mmPort) {
		   if(mCloseFish) {
			   boolean result = Player.getInstance().disableFEC(mmPort);
			   if(result) {
				   LogUtil.error("CESH", "----------------disableFEC 1");
				   Player.getInstance().setVideoWindow(mmPort, 0, mFECSurfaceView.getHolder());
				   LogUtil.error("CESH", "----------------disableFEC 2");
				   mDeleteFish = true;
					mCloseFish = false;
				   return 1;
			   }
			   return 0;
		   }
			return 1;

	   }

	   /**
	    * Calls enableFEC only while mDeleteFish is true; when a fisheye port is already active it
	    * returns 1 without calling the player. On failure the player's last error for the port is
	    * logged and 0 returned.
	    */
	   public int FEC_Enable(int mmPort) {
		   if(mDeleteFish) {
				int ret = 1;
		   boolean result = Player.getInstance().enableFEC(mmPort);
			 if(result) {
				 ret = 1;
				 LogUtil.error("CESH", "----------------enableFEC");
			 } else {
					 Log.e(TAG, "FEC_Enable is failed with: " + Player.getInstance().getLastError(mmPort));
					ret = 0;
			   }
				return ret;
			}
			return 1;

	   }


	   /**
	    * Creates the nested cycle and PTZ objects before the call so the player can fill them. On
	    * success it copies every field into a new FishEyeParam. It returns null rather than an
	    * empty object when the player call fails, so callers must check for null.
	    */
	   public FishEyeParam FEC_GetParam(int mmPort, int win_id) {

		   Player.FISHEYE_PARAM fishEyeParam = new Player.FISHEYE_PARAM();
		   fishEyeParam.cycleParam = new Player.CYCLE_PARAM();
		   fishEyeParam.ptzParam = new Player.PTZ_PARAM();
		   boolean result = Player.getInstance().getParamFEC(mmPort, win_id, fishEyeParam);
		   FishEyeParam fishEyeParam2 = null;

		   if(result) {
		   fishEyeParam2 = new FishEyeParam();
			   fishEyeParam2.stCycleParam =  new CycleParam();
			   fishEyeParam2.stPTZParam = new PTZParam();
			   fishEyeParam2.stCycleParam.fRadiusBottom = fishEyeParam.cycleParam.radiusBottom;
			   fishEyeParam2.stCycleParam.fRadiusLeft = fishEyeParam.cycleParam.radiusLeft;
			   fishEyeParam2.stCycleParam.fRadiusRight = fishEyeParam.cycleParam.radiusRight ;
			   fishEyeParam2.stCycleParam.fRadiusTop = fishEyeParam.cycleParam.radiusTop;
			   fishEyeParam2.nPlaceAndCorrect = fishEyeParam.placeAndCorrect;
			   fishEyeParam2.stPTZParam.fPTZPositionX = fishEyeParam.ptzParam.ptzPositionX;
			   fishEyeParam2.stPTZParam.fPTZPositionY = fishEyeParam.ptzParam.ptzPositionY;
			   fishEyeParam2.nUpDateType = fishEyeParam.updateType;
			   fishEyeParam2.fWideScanOffset = fishEyeParam.wideScanOffset;
			   fishEyeParam2.fZoom = fishEyeParam.zoom;
			   LogUtil.debug("FEC_GetParam--------------", "fishEyeParam"+ fishEyeParam2.stPTZParam.fPTZPositionX);
			   LogUtil.debug("FEC_GetParam--------------", "fishEyeParam"+  fishEyeParam2.stPTZParam.fPTZPositionY);
		   } else {
		   LogUtil.debug("FEC_GetParam--------------", "return null");
		   }
		   return fishEyeParam2;
	   }

	   /**
	    * Values other than the four FECCorrectType cases pass through unchanged; for example
	    * FEC_CORRECT_360 becomes index 2.
	    */
	   public int FEC_GetPort(int mmPort, int win_id, int displayMode) {
		   // map the display mode to the player's FEC mode index
		   switch (displayMode) {
		   case FECCorrectType.FEC_CORRECT_PTZ:
				displayMode = 0;
				break;
			case FECCorrectType.FEC_CORRECT_180:
				displayMode = 1;
				break;
			case FECCorrectType.FEC_CORRECT_360:
				displayMode = 2;
				break;
			case FECCorrectType.FEC_CORRECT_LAT:
				displayMode = 3;
				break;
		   }
		   int ret = Player.getInstance().getPortFEC(mmPort, win_id, displayMode);
			LogUtil.error("CESHI","@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@FEC_GetPort is  "+ ret);
		   // The first port taken after a reset detaches window 0 of the main port by passing a
		   // null holder. Clearing mDeleteFish stops later calls from detaching it again until
		   // FEC_Disable restores it. ret is returned whichever branch runs.
		   if(mDeleteFish) {
				Player.getInstance().setVideoWindow(mmPort, 0, null);
			   mDeleteFish = !mDeleteFish;

			}
	     	return ret;
	   }

	   /**
	    * Copies the current PTZ point and two reference points into player PTZ_PARAMs and receives
	    * the window coordinates through two MPFloat out-parameters. Returns null when the player
	    * call fails, otherwise the x and y window values.
	    */
	   public FECWindowResParam FEC_PTZ2Window(int mmPort, int win_id,
	                                            PTZParam sCurPtz,PTZParam sRecPtz1,PTZParam sRecPtz2) {
		   Player.PTZ_PARAM ptzParam1 = new Player.PTZ_PARAM();
		   ptzParam1.ptzPositionX = sCurPtz.fPTZPositionX;
		   ptzParam1.ptzPositionY =  sCurPtz.fPTZPositionY;
		   Player.PTZ_PARAM ptzParam2 = new Player.PTZ_PARAM();
		   ptzParam2.ptzPositionX =  sRecPtz1.fPTZPositionX;
		   ptzParam2.ptzPositionY =  sRecPtz1.fPTZPositionY;
		   Player.PTZ_PARAM ptzParam3 = new Player.PTZ_PARAM();
		   ptzParam3.ptzPositionX =  sRecPtz2.fPTZPositionX;
		   ptzParam3.ptzPositionY = sRecPtz2.fPTZPositionY;

		   MPFloat xWindow = new MPFloat();
		   MPFloat yWindow = new MPFloat();
		   boolean result = Player.getInstance().setPTZ2Window(mmPort, win_id,
				   ptzParam1, ptzParam2, ptzParam3, xWindow, yWindow);
		   FECWindowResParam fecWindowResParam = null;
		   if(result) {
			   fecWindowResParam = new FECWindowResParam();
			   fecWindowResParam.fXWindow = xWindow.fValue;
			   fecWindowResParam.fYWindow = yWindow.fValue;
		   }
		   return fecWindowResParam;
	   }

	   /**
	    * Mirrors FEC_GetParam in the other direction. fishEyeParam and its stCycleParam and
	    * stPTZParam are read without checks, so all three must be set. A failure logs the player's
	    * last error for the port and returns 0.
	    */
	   public int FEC_SetParam(int mmPort, int win_id, FishEyeParam fishEyeParam) {
		   int ret = 1;
		   Player.FISHEYE_PARAM fishEyeParam2 = new Player.FISHEYE_PARAM();
		   fishEyeParam2.cycleParam = new Player.CYCLE_PARAM();
		   fishEyeParam2.ptzParam = new Player.PTZ_PARAM();
		   fishEyeParam2.cycleParam.radiusBottom = fishEyeParam.stCycleParam.fRadiusBottom;
		   fishEyeParam2.cycleParam.radiusLeft = fishEyeParam.stCycleParam.fRadiusLeft;
		   fishEyeParam2.cycleParam.radiusRight = fishEyeParam.stCycleParam.fRadiusRight ;
		   fishEyeParam2.cycleParam.radiusTop = fishEyeParam.stCycleParam.fRadiusTop ;
		   fishEyeParam2.placeAndCorrect = fishEyeParam.nPlaceAndCorrect;
		   fishEyeParam2.ptzParam.ptzPositionX = fishEyeParam.stPTZParam.fPTZPositionX ;
		   fishEyeParam2.ptzParam.ptzPositionY = fishEyeParam.stPTZParam.fPTZPositionY ;
		   LogUtil.debug("FEC_SETParam--------------", "fishEyeParam"+ fishEyeParam2.ptzParam.ptzPositionX);
		   LogUtil.debug("FEC_SETParam--------------", "fishEyeParam"+  fishEyeParam2.ptzParam.ptzPositionY);
		   fishEyeParam2.updateType = fishEyeParam.nUpDateType;
		   fishEyeParam2.wideScanOffset = fishEyeParam.fWideScanOffset;
		   fishEyeParam2.zoom = fishEyeParam.fZoom;
		   LogUtil.debug("FEC_SETParam--------------", "zoom"+  fishEyeParam2.zoom);
		   boolean result = Player.getInstance().setParamFEC(mmPort, win_id, fishEyeParam2);
		   if(result) {
			   ret = 1;
		   } else {
			   Log.e(TAG, "setParamFEC is failed with: " + Player.getInstance().getLastError(mmPort));
			   ret = 0;
		   }
		   return  ret;
	   }

	   /**
	    * The surface is stored before the call, so FEC_Disable reuses it even when setWnd fails.
	    */
	   public int FEC_SetWnd(int mmPort, int win_id,SurfaceView surfaceview) {
		   int ret = 1;
		   mFECSurfaceView = surfaceview;
		   boolean result = Player.getInstance().setWnd(mmPort, win_id, mFECSurfaceView.getHolder());
		   if(result) {
			   ret = 1;
			   LogUtil.error("CESH", "----------------setWnd");
		   }else {
			   Log.e(TAG, "FEC_SetWnd is failed with: " + Player.getInstance().getLastError(mmPort));
			  ret = 0;
		   }
		   return ret;
	   }
	   

	   public int closeFile(int mmPort) {
	        return Player.getInstance().closeFile(mmPort)?1:0;
	   }


	   public int closeStream(int mmPort) {
		   LogUtil.error(TAG, this + "   closeStream() :"+mmPort);
		   return Player.getInstance().closeStream(mmPort)?1:0;
	   }


	   public int fast(int nPort) {
	        return Player.getInstance().fast(nPort)?1:0;
	   }


	   /**
	    * When nPort is the port held in mPlayPort, it sets mPlayPort to -1 so the destroy callback
	    * skips pausing, and unregisters the callback added by play. Any other port is just freed.
	    */
	   public int freePort(int nPort) {
		    LogUtil.error(TAG,this+"   ----------------------------------------------------------------------------freePort():"+nPort);	
			if (mPlayPort !=nPort) {
				return Player.getInstance().freePort(nPort)?1:0;
			}
			mPlayPort =-1;
			if (null != mSurfaceHolder ) {
				mSurfaceHolder.removeCallback(mCallback);
				mSurfaceHolder =null;
				mCallback = null;
			}
	        return  Player.getInstance().freePort(nPort)?1:0;
	   }


	   public long getFileTime(int mmPort) {
		   return Player.getInstance().getFileTime(mmPort);
	   }


	   /**
	    * Returns the byte count the player reports through the sizeRet out-parameter, or 0 on
	    * failure; size is passed to the player with buf.
	    */
	   public int getJPEG(int mmPort, byte[] buf, int size) {
		   Player.MPInteger sizeRet = new Player.MPInteger();
		   return Player.getInstance().getJPEG(mmPort, buf, size, sizeRet)?sizeRet.value:0;
	   }


	   public int getLastError(int mmPort) {
	        return  Player.getInstance().getLastError(mmPort);
	   }


	  
	   /**
	    * stSize is only written when the player call succeeds, so on a 0 return it keeps its
	    * previous values.
	    */
	   public int getPictureSize(int mmPort, Size stSize) {
		   boolean result=false;
		   Player.MPInteger lWidth = new Player.MPInteger();
		   Player.MPInteger lHeight = new Player.MPInteger();
		   result = Player.getInstance().getPictureSize(mmPort, lWidth, lHeight);
		   if (result) {
			   stSize.width = lWidth.value;
			   stSize.height = lHeight.value;
		   }
	        return (result?1:0);
	   }


	   public int getPlayedTime(int nPort) {
	        return Player.getInstance().getPlayedTime(nPort);
	   }


	   /**
	    * Each call replaces mPlayPort, the port the surface callback from play acts on.
	    */
	   public int getPort() {
		   mPlayPort = Player.getInstance().getPort();
	       LogUtil.error(TAG,this+"   getPort():"+mPlayPort);
		   return mPlayPort;
	   }


	   public int getSdkVersion() {
	        return  Player.getInstance().getSdkVersion();
	   }


	   /**
	    * stTime is filled only on success; on a 0 return it is left as it was.
	    */
	   public int getSystemTime(int mPort, Date stTime) {
		  boolean result=false;
		  Player.MPSystemTime systemTime = new Player.MPSystemTime();
		  result =  Player.getInstance().getSystemTime(mPort, systemTime);
		  if (result) {
			  stTime.year = systemTime.year;
			  stTime.month = systemTime.month;
			  stTime.day = systemTime.day;
			  stTime.hour = systemTime.hour;
			  stTime.minutes =systemTime.min;
			  stTime.seconds = systemTime.sec;
			  stTime.zone=systemTime.ms;
		  }
	        return result?1:0;
	   }


	   public int inputData(int nPort, byte[] buf, int size) {
	        return Player.getInstance().inputData(nPort, buf, size) ? 1 : 0;
	   }


	   public int openFile(int nPort, String url) {
           LogUtil.error(TAG, "openFile:" + url);
		   if (Player.getInstance().openFile(nPort, url)) {
               LogUtil.error(TAG, "=====openFile=====return 1======");
               return 1;
            } else {
               LogUtil.error(TAG, "=====openFile=====return 0======");
               return 0;
            }
	    
	   }


	   public int openStream(int mPort, byte[] head, int size, int bufPoolSize) {
		  LogUtil.error(TAG,this+"   openStream()");
		  boolean bOk = Player.getInstance().openStream(mPort, head, size, bufPoolSize);
		  return bOk?1:0;
	   }
	

	   /**
	    * pause is passed through as the player's flag; the destroy callback passes 1 to pause
	    * before releasing the window.
	    */
	   public int pause(int nPort, int pause) {
	        return Player.getInstance().pause(nPort, pause) ? 1 : 0;
	   }


	   /**
	    * With no surface, it plays without a window and registers no callback. With a surface, it
	    * adds a callback to the holder before starting playback, so later surface creation
	    * reattaches mPlayPort to window 0 and destruction pauses it and detaches the window.
	    */
	   public int play(int nPort, SurfaceView fecSurfaceView) {
		  boolean result = false;
		  if (fecSurfaceView == null) {
		        result = Player.getInstance().play(nPort, null);
		        if (result) {
		            LogUtil.error(TAG,
		                "--------------------play(int nPort, SurfaceView surfaceview)  surfaceview == null!!port:" + nPort);
		        }

		        return result ? 1 : 0;
		    } else {
		        mSurfaceHolder = fecSurfaceView.getHolder();
		        mCallback = new Callback() {
		            public void surfaceChanged(SurfaceHolder holder, int paramInt1, int paramInt2, int paramInt3) {
		            }

		            public void surfaceCreated(SurfaceHolder holder) {
		                // Invalid surfaces are ignored, and exceptions from setVideoWindow are
		                // caught and printed instead of propagating into the surface callback.
		                if (!holder.getSurface().isValid()) {
		                    return;
		                }
		                try {
		                    if (!Player.getInstance().setVideoWindow(mPlayPort, 0, holder)) {
		                        LogUtil.warn(TAG, "player set video window failed!");
		                    }
		                } catch (Exception e) {

		                    System.out.println(e.getMessage());
		                }
		            }

		            public void surfaceDestroyed(SurfaceHolder holder) {
		            	// The listener is notified first, even when the surface is already invalid
		            	// or no port is held. Pausing and detaching only happen for a valid
		            	// surface and a non-negative mPlayPort.
		            	if(mSurfaceDestroyedListener != null) {
		            		mSurfaceDestroyedListener.surfaceDestroyed();
		            	}
		            	LogUtil.error(TAG, this + "   surfaceDestroyed()--------" + mPlayPort);
		                if (!holder.getSurface().isValid()) {
		                    return;
		                }

		                if (mPlayPort < 0) {
		                    LogUtil.error(TAG, "surfaceDestroyed mPlayPort < 0 ");
		                    return;
		                }
		                pause(mPlayPort, 1);
		                if (Player.getInstance().setVideoWindow(mPlayPort, 0, (SurfaceHolder) null)) {
		                    LogUtil.error(TAG, this + "   surfaceDestroyed-----setVideoWindow(" + mPlayPort + ", 0, (SurfaceHolder)null) success");
		                } else {
		                    LogUtil.warn(TAG, "player release video window failed!");
		                }
		            }
		        };
		        mSurfaceHolder.addCallback(mCallback);
		        LogUtil.error(TAG,this+"   ---------------------------------------------------------------------------------------play()");
		        result = Player.getInstance().play(nPort, fecSurfaceView.getHolder());
		        if (result) {
		            return 1;
		        } else {
		            return 0;
		        }
		    }
	   }


	   public int playSound(int nPort) {
	        return Player.getInstance().playSound(nPort)?1:0;
	   }


	   /**
	    * Always returns 0 without calling the player.
	    */
	   public int refreshPlay(int nPort) {
	        return 0;
	   }


	   public int resetSourceBuffer(int nPort) {
	        return (Player.getInstance().resetSourceBuffer(nPort)?1:0);
	   }


	   public int setDecodeFrameType(int nPort, int frameType) {
		  return Player.getInstance().setDecodeFrameType(nPort, frameType) ? 1 : 0;
	   }


	   public int setDisplayBuf(int nPort, int nBufNum) {
		 LogUtil.error(TAG,this+"   setDisplayBuf()");	
	     return  (Player.getInstance().setDisplayBuf(nPort, nBufNum)?1:0);
	   }


	   public int setDisplayCB(int nPort) {
	        LogUtil.error(TAG, this + "   setDisplayCB():" + Thread.currentThread().getId());
		    boolean result =  Player.getInstance().setDisplayCB(nPort, mPlayerDisplayCB);
		    LogUtil.error(TAG,this+"   Player.getInstance().setDisplayCB(): "+result );
	        return result?1:0;
	   }


	   /**
	    * Always returns 1; the mode is ignored and the player is not called.
	    */
	   public int setDisplayMode(int nPort, int DisplayMode) {
	        return 1;
	   }


	   /**
	    * A null usrRect passes a null rect to the player, otherwise its four edges are copied.
	    * fecSurfaceView is dereferenced unconditionally, so it must not be null.
	    */
	   public int setDisplayRegion(int nPort, int defaultArea, PCRect usrRect,
				SurfaceView fecSurfaceView, int triggle) {
		 
		   Player.MPRect rect = null;
	        if (usrRect != null) {
	            rect = new Player.MPRect();
	            rect.bottom = usrRect.getBottom();
	            rect.left = usrRect.getLeft();
	            rect.right= usrRect.getRight();
	            rect.top = usrRect.getTop();
	        }
	        return Player.getInstance().setDisplayRegion(nPort, defaultArea, rect, fecSurfaceView.getHolder(), triggle) ? 1 : 0;
	   }


	   /**
	    * Registers the play-end listener from init, which forwards the port to onNativePlayEnd.
	    */
	   public int setFileEndCB(int nPort) {
	        return Player.getInstance().setFileEndCB(nPort, mPlayerPlayEndCB)?1:0;
	   }

	   public int setFileRefCB(int port) {
	       return Player.getInstance().setFileRefCB(port, mFileRefCB)?1:0;
	   }


	   /**
	    * Requests hardware decoding with flag 1 and reports whether the player accepted it.
	    */
	   public int setHDPriority(int nPort) {
	        boolean ret = Player.getInstance().setHardDecode(nPort,1);
	        if (!ret) {// 如果硬解不了就返回0
	          return 0;

	        }
	        return 1;
	   }


	   public int setPlayedTimeEx(int nPort, int nTime) {
		 LogUtil.error(TAG,"====setPlayedTimeEx"+"====Time:"+nTime);
	     return Player.getInstance().setPlayedTimeEx(nPort, nTime)?1:0;
	   }


	   public int setPreRecordFlag(int nPort, boolean beginRecord) {
		LogUtil.error(TAG, this + "   setPreRecordFlag:" + beginRecord);
	    return Player.getInstance().setPreRecordFlag(nPort, beginRecord)?1:0;
	   }


	   /**
	    * Registers the pre-record listener from init, which forwards the recorded buffer and size
	    * to onNativePreRecord.
	    */
	   public int setRecordCB(int nPort) {
		 LogUtil.error(TAG, this + "   setPreRecordCallBack()");	
	     return Player.getInstance().setPreRecordCallBack(nPort, mPreRecordCB) ? 1 : 0;
	   }


	   public int setSecretKey(int port, int keyType, byte[] secretKey, int keyLen) {
	       return Player.getInstance().setSecretKey(port, keyType, secretKey, keyLen) ? 1 : 0;
	   }

	   public int setStreamOpenMode(int nPort, int nMode) {
		LogUtil.error(TAG, this + "   setStreamOpenMode()");	
	    return Player.getInstance().setStreamOpenMode(nPort, nMode) ? 1 : 0;
	   }


       /**
        * fecSurfaceView must not be null because its holder is read; regionNum is passed as is,
        * while the rest of the class uses region 0.
        */
       public int setVideoWindow(int nPort, int regionNum, SurfaceView fecSurfaceView) {
            LogUtil.error(TAG,this+"   ---------setVideoWindow------port---"+nPort);
            LogUtil.error(TAG,this+"   ---------setVideoWindow------surface---"+fecSurfaceView);
            LogUtil.error(TAG,this+"   ---------setVideoWindow------mPlaySurfaceView---"+mPlaySurfaceView);
            return Player.getInstance().setVideoWindow(nPort, regionNum, fecSurfaceView.getHolder()) ? 1 : 0;
       }


	   public int slow(int nPort) {
	        return Player.getInstance().slow(nPort) ? 1 : 0;
	   }


	   public int stop(int nPort) {
		  LogUtil.error(TAG,this+"   java playerbridge stop() :"+nPort);
	      return Player.getInstance().stop(nPort)?1:0;
	   }


	   public int stopSound() {
	        return Player.getInstance().stopSound()?1:0;
	   }
    
}
