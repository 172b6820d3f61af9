/*
 * Coordinates live video for a set of windows, each keyed by its SurfaceView. Open, close and
 * quality requests become tasks on a per-surface PlayerQueueManager. A start task opens a
 * LiveViewSession whose background PrepareCameraTask calls startLiveView, which builds a DOPlayer
 * and binds it to the surface. The player then calls back into this class, which tracks byte
 * traffic per player and posts runnables through the handler, so results reach the play view on
 * the handler's thread. The queue, session and traffic maps are shared state read by those tasks
 * and runnables.
 */
package com.velvimex.hw.ui.control.liveview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.SurfaceView;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.constant.CAMERA_IMAGE_TYPE;
import com.velvimex.hw.base.util.BitmapUtil;
import com.velvimex.hw.base.util.FlurryUtil;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.business.common.ImageStore;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.domain.DOCamera;
import com.velvimex.hw.business.playback.traffic.TrafficItem;
import com.velvimex.hw.business.playback.traffic.TrafficManager;
import com.velvimex.hw.business.playerbinding.PlayerSurfaceMap;
import com.velvimex.hw.business.playerqueue.PlayerQueueManager;
import com.velvimex.hw.entity.CameraSlot;
import com.velvimex.hw.errormanager.ErrorInfo;
import com.velvimex.hw.player.DOPlayer;
import com.velvimex.hw.player.DOPlayerCallback;
import com.velvimex.hw.player.PLAY_MODE;
import com.velvimex.hw.player.VIDEO_QUALITY;
import com.velvimex.hw.store.ItemStore;
import com.velvimex.hw.ui.component.WindowStruct;
import com.velvimex.hw.ui.component.WindowStatusEnum;
import com.velvimex.hw.ui.control.callback.PlayView;
import com.velvimex.hw.ui.control.callback.WindowManagerView;
import com.velvimex.hw.ui.control.entity.PlaybackState;
import com.velvimex.hw.ui.model.IUICamera;
import com.velvimex.hw.ui.model.IUIView;
import com.velvimex.hw.ui.model.IUIViewItem;
import com.stareyes.hw.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class LiveViewControl extends DOPlayerCallback implements WindowManagerView
{
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * this control; every runnable posted below runs there.
     */
    private Handler handler = new Handler();
    
    /**
     * Holds one traffic item per player, so a player is added to the TrafficManager at most once;
     * removal takes it out of both this map and the manager.
     */
    private Map<DOPlayer, TrafficItem> trafficSources = new HashMap<DOPlayer, TrafficItem>();
    
    /**
     * Package-visible because the start and stop tasks read and fill it. A surface gets its
     * session lazily, on its first start.
     */
    Map<SurfaceView, LiveViewSession> sessions = new HashMap<SurfaceView, LiveViewSession>();

    private ArrayList<DOCamera> cameras = null;
    
    /**
     * Holds one queue per surface. Open and quality requests create the queue if it is missing,
     * while close only enqueues when a queue already exists.
     */
    private Map<SurfaceView, PlayerQueueManager> queues = new HashMap<SurfaceView,PlayerQueueManager>();
    

    /**
     * Receives every result shown to the user; package-visible so the tasks and runnables can
     * reach it.
     */
    PlayView liveView;

    public LiveViewControl(PlayView view)
    {
        super();
        this.liveView = view;
        cameras = new ArrayList<DOCamera>();
    }
    
    /**
     * Removes the player's entry and passes whatever was stored, null if nothing was, to the
     * TrafficManager.
     */
    void removeTrafficSource(DOPlayer player)
    {
    	TrafficManager.getInstance().removeItem(trafficSources.remove(player));
    }
    
    /**
     * Returns true at once, taking no snapshot, when the message switch is on. Otherwise it
     * snapshots the player to a path built from the camera's snapshot identifier, scales that file
     * to thumbnail size and stores it in ImageStore under filename. It then deletes the temporary
     * file and returns true. It returns false when the path is empty or the file is missing or
     * empty.
     */
    private boolean saveSnapshot(DOPlayer player, WindowStruct window, String filename)
    {
    	if (LocalConfigBusiness.getInstance().isMessageSwitchState())
			return true;
    	
    	boolean shooted = false;
    	
    	String baseFilePath = PathUtil.getPath(((DOCamera) window.getWindowParam()
    			.getCamera()).getSnapshotIdentifer());
    	String filePath = PathUtil.getPath(baseFilePath, true);
    	LogUtil.error("Capture", "---filePath::" + filePath);
		if (null != filePath && 0 != filePath.length()) {
			player
					.snapshot(filePath);
	
			File shotFile = new File(filePath);
			if (shotFile.exists() && shotFile.length() > 0) {

				int width = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL
						.getWidth();
				int height = CAMERA_IMAGE_TYPE.CAMERA_IMAGE_TYPE_THUMBNAIL
						.getHeight();

				Bitmap bitmap = BitmapUtil.scaleBitmap(
						BitmapFactory.decodeFile(filePath), width, height);
				ImageStore.getInstance().saveImage(bitmap,
						filename);
				shotFile.delete();
				shooted = true;
			}
		}
        
        return shooted;
    }

    /**
     * Despite the name, this calls executeNext on the surface's queue and returns that result.
     * Callers treat true as a reason to stop before their own result handling. It returns false
     * for a null surface or a surface with no queue.
     */
    boolean hasActiveQueue(SurfaceView surface)
    {
    	if (surface != null)
    	{
    		PlayerQueueManager queue = queues.get(surface);
    		if (queue != null)
    		{
    			return queue.executeNext();
    		}
    	}

    	return false;
    }
    
    /**
     * The guard keeps a player from being registered twice, since both the start and
     * quality-change callbacks call this on success.
     */
    private void addTrafficSource(DOPlayer player)
    {
		if (trafficSources.get(player) == null) {
			ByteTrafficSource source = new ByteTrafficSource(this, player);
			trafficSources.put(player, source);
			TrafficManager.getInstance().addItem(source);
		}
    }
    
	/**
	 * Runs on the PrepareCameraTask background thread and can sleep up to about two seconds in
	 * waitForSurface. It returns an ErrorInfo when there is no window parameter or the surface
	 * never becomes valid. It returns null both when the player start was issued and when preview
	 * is not allowed; in the second case the message is posted separately. The start result itself
	 * arrives later through didFinishStartingLiveview.
	 */
	final ErrorInfo startLiveView(WindowStruct window) {

		LogUtil.error("LiveViewControl", "start--------------------------------");
		
		ErrorInfo errorInfo = null;
		
		if (window.getWindowParam() == null) {
			errorInfo = new ErrorInfo(2,
					"L");
		} else if (!((DOCamera) window.getWindowParam().getCamera()).getCanLiveView())
		{
			// 没有预览权限
			errorInfo = null;
			String cannotPreview = CustomApplication.getInstance().getString(R.string.kCannotPreview);
			handler.post(new ShowErrorRunnable(this, cannotPreview, window));
		}
		else
		{
            VIDEO_QUALITY quality = VIDEO_QUALITY.VIDEO_QUALITY_SD;
            
			LogUtil.debug("getUIWindowParam().getCameraInfo()", "------------isHikDevice():"
	                +window.getWindowParam().getCamera().isHikDevice()+
	                "------------isZeroChannel()"+
	                window.getWindowParam().getCamera().
	                isZeroChannel());
            // Cameras that are not Hik devices, and zero-channel cameras, are forced to code 100
            // before the switch, so they always start in HD.
            if (!window.getWindowParam().getCamera().isHikDevice() || window.getWindowParam().getCamera().isZeroChannel())
            {
                window.getWindowParam().setQuality(100);
            }
            
            // Maps stored codes to qualities: 100 gives HD, 102 gives FD, and 101 or any other
            // code keeps SD. For example, a stored 105 starts in SD.
            switch (window.getWindowParam().getQuality())
            {
            	case 100:
            		quality = VIDEO_QUALITY.VIDEO_QUALITY_HD;
            		break;
            	case 101:
            		quality = VIDEO_QUALITY.VIDEO_QUALITY_SD;
            		break;
            	case 102:
            		quality = VIDEO_QUALITY.VIDEO_QUALITY_FD;
                    break;    
            	default:
            		break;
            }
            
			boolean isNew = LocalConfigBusiness.getInstance().isMessageSwitchState();

			if (!waitForSurface(window.getSurfaceView2())) {
				errorInfo = new ErrorInfo(2,
						"L");
			} else {
				PlayerSurfaceMap.getInstance()
						.getPlayer(window.getSurfaceView2());
				// A fresh player is created for each start, with this control as its callback. It
				// is bound to the surface so later callbacks can look up the surface by player.
				DOPlayer mPlayer = new DOPlayer(this,
						PLAY_MODE.PLAY_MODE_LIVEVIEW,
						window.getSurfaceView2(), isNew);

				PlayerSurfaceMap.getInstance().bind(window.getSurfaceView2(),
						mPlayer);

				LogUtil.error("LiveViewControl", "--------------startLiveView:"
						+ mPlayer);
                
				mPlayer.startLiveView((DOCamera)window.getWindowParam().getCamera(), quality, "");
			}
        }

		return errorInfo;
	}

    /**
     * Ignores windows without a camera and windows not in IDLE, REQUEST_STOPING or PLAY_FAIL, so a
     * window that is playing or requesting playback is not started again. Otherwise it shows the
     * window and enqueues a start on the surface's queue, creating the queue if needed.
     */
    @Override
    public void onWindowSelected(WindowStruct window)
    {
    	if (window.getSerial() == 8)
    		LogUtil.error("aaaaaaaaaaaaa", "----------------9号窗口--------------startLiveView");
    	
        if (window.getWindowParam() == null || window.getWindowParam().getCamera() == null)
        {
            return;
        }
        
        if (!(window.getWindowStatus() == WindowStatusEnum.IDLE || window.getWindowStatus() == WindowStatusEnum.REQUEST_STOPING || window.getWindowStatus() == WindowStatusEnum.PLAY_FAIL))
        {
        	LogUtil.error("PlayerQueueManager", "------------------------------startLiveView return stutas error:" + window.getWindowStatus());
        	return;
        }
        
        liveView.showWindow(window);
        
        PlayerQueueManager queue = queues.get(window.getSurfaceView2());
        if (queue == null)
        {
        	queue = new PlayerQueueManager();
        	this.queues.put(window.getSurfaceView2(), queue);
        }
        
        queue.enqueue(new StartLiveViewTask(this, window));
    }

    /**
     * Only playing or requesting windows accept a quality change. The change is queued like starts
     * and stops, so it runs in order with them.
     */
    @Override
    public void setQuality(WindowStruct window, VIDEO_QUALITY quality)
    {
    	if (!(window.getWindowStatus() == WindowStatusEnum.PLAYING || window.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING))
    	{
    		return;
    	}
    	
    	PlayerQueueManager queue = queues.get(window.getSurfaceView2());
        if (queue == null)
        {
        	queue = new PlayerQueueManager();
        	queues.put(window.getSurfaceView2(), queue);
        }
    	
    	queue.enqueue(new QualityChangeTask(this, window, quality));
    }

    @Override
    public void setCameraAt(IUICamera camera, int position)
    {
        // The position argument is stored as the quality, and index -1 is passed to updateCamera.
        PlaybackState lastInfo = new PlaybackState();
        lastInfo.setCamera(camera);
        lastInfo.setQuality(position);
        liveView.updateCamera(lastInfo, -1);

    }

    @Override
    public void setView(IUIView view)
    {
        if (view != null)
        {
            List<IUIViewItem> list = view.getuiViewItems();
            liveView.showModels(list);
            liveView.showLoading();
        }

    }

    @Override
    public void setCameras(List<IUICamera> cameras)
    {
        // Each camera is sent to the view with its list index as its position.
        for (int i = 0; i < cameras.size(); i++)
        {
            PlaybackState info = new PlaybackState();
            info.setCamera(cameras.get(i));
            liveView.updateCamera(info, i);
        }
    }

    @Override
    public boolean isActive()
    {
        return LocalConfigBusiness.getInstance().isAutoStartViewPreview();
    }

    /**
     * Polls the surface up to 20 times, 100 ms apart, so it gives up after about two seconds; it
     * returns true as soon as the surface is valid. An interrupted sleep is printed and polling
     * continues.
     */
    protected boolean waitForSurface(SurfaceView view) {

		boolean ret = false;
		int count = 0;
		while (count < 20) {
			if (view.getHolder().getSurface().isValid()) {
				ret = true;
				break;
			}
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
			count++;
		}

		return ret;
	}

    @Override
    public void clear()
    {
    	// Each call runs a LiveViewLoadTask on a newly created cached thread pool.
    	new LiveViewLoadTask(this).executeOnExecutor(Executors.newCachedThreadPool());
    }

    /**
     * Only PLAYING, REQUEST_PLAYING and PLAY_FAIL windows are handled, and their surface is
     * reattached at once. A PLAY_FAIL window returns without queuing a stop. Any other handled
     * window gets a stop queued, but only when its surface already has a queue.
     */
    @Override
    public void onWindowClosed(WindowStruct window)
    {

    	if (window.getSerial() == 8)
    		LogUtil.error("aaaaaaaaaaaaa", "----------------9号窗口--------------stopLiveView:" + window.getWindowStatus());
    	
    	if (!(window.getWindowStatus() == WindowStatusEnum.PLAYING || window.getWindowStatus() == WindowStatusEnum.REQUEST_PLAYING || window.getWindowStatus() == WindowStatusEnum.PLAY_FAIL))
        {
        	LogUtil.error("PlayerQueueManager", "------------------------------stopLiveView return stutas error:" + window.getWindowStatus());
    		return;
    	}

        liveView.attachSurface(window.getSurfaceView2());
        
        if (window.getWindowStatus() == WindowStatusEnum.PLAY_FAIL) {
			liveView.attachSurface(window.getSurfaceView2());
			LogUtil.error("PlayerQueueManager", "------------------------------stopLiveView return stutas PLAY_FAIL");
            return;
        }
        
        PlayerQueueManager queue = queues.get(window.getSurfaceView2());
        if (queue != null)
        {
        	queue.enqueue(new StopLiveViewTask(this, window));
        }
        
    }

    @Override
    public void showRecordList(List<CameraSlot> list)
    {
        ItemStore.getInstance().setItems(list);
    }

    @Override
    public void refresh()
    {
        List<CameraSlot> list = ItemStore.getInstance().getItems();
        if (list != null)
        {
            liveView.showRecords(list);
            liveView.showLoading();
        }

    }

    /**
     * Precondition: a player must be bound to the window's surface, because the lookup result is
     * used directly.
     */
    @Override
    public void focusWindow(WindowStruct window)
    {
    	PlayerSurfaceMap.getInstance().getPlayer(window.getSurfaceView2()).mAndroidPlayM4.setCloseFish(true);
    }

    /**
     * Called by the player. Traffic counting starts only on success, and the view update is posted
     * only while the player is still bound to a surface.
     */
    @Override
    public void didFinishChangingVideoQuality(DOPlayer player, int quality, int error)
    {
    	LogUtil.error("LiveViewControl", "didFinishChangingVideoQuality-------------player: " + player);
    	LogUtil.error("LiveViewControl", "didFinishChangingVideoQuality-------------errorCode: " + error);
    	
        super.didFinishChangingVideoQuality(player, quality, error);
        
       	if (error == 0)
    	{
    		addTrafficSource(player);
    	}

        SurfaceView surface = PlayerSurfaceMap.getInstance().getSurface(player);
        if (surface != null)
        {
        	handler.post(new FinishQualityChangeRunnable(this, quality, error, surface));
        }
    }

    /**
     * Posts the start result even when the surface lookup returns null; FinishStartRunnable then
     * checks the window and queue for that surface.
     */
    @Override
    public void didFinishStartingLiveview(DOPlayer player, DOCamera camera, int eventType, int error)
    {
    	LogUtil.error("aaaaaaaaaaaaa", "didFinishStartingLiveview-------------error: " + error);

        super.didFinishStartingLiveview(player, camera, eventType, error);
        SurfaceView surface = PlayerSurfaceMap.getInstance().getSurface(player);
        
        FlurryUtil.logSourceType(eventType);
        
        if (error == 0)
    	{
    		addTrafficSource(player);
    	}
        
        handler.post(new FinishStartRunnable(this, surface, error, eventType));
    }

    /**
     * With a bound surface, the finish is posted to the handler thread and then the superclass is
     * told. With no surface, the superclass call is skipped.
     */
    @Override
    public void didFinishStop(DOPlayer player)
    {
        SurfaceView view = PlayerSurfaceMap.getInstance().getSurface(player);
        if (view == null)
        {
        	hasActiveQueue(view);
        }
        else
        {
        	handler.post(new FinishStopRunnable(this, view));
        	
        	super.didFinishStop(player);
        }
    }

    /**
     * A zero code is ignored. Otherwise the player is dropped from traffic counting and the error
     * is shown on its surface on the handler thread.
     */
    @Override
    public void playErrorOccurred(DOPlayer player, int errorCode)
    {
        if (errorCode != 0)
        {
        	removeTrafficSource(player);
        	
        	SurfaceView surface = PlayerSurfaceMap.getInstance().getSurface(player);
        	handler.post(new ShowPlayErrorRunnable(this, surface, errorCode));
        }
        
    }

    @Override
    public long playerFreeSpaceOfSandbox(DOPlayer player)
    {
        return super.playerFreeSpaceOfSandbox(player);
    }

    /**
     * When the player's window has a camera, the next file path is built from the camera's
     * snapshot identifier, and a thumbnail is saved under the matching path name before the path
     * is returned. Otherwise the superclass supplies the path.
     */
    @Override
    public String playerNeedAnotherFile(DOPlayer player)
    {
        String filePath = null;
        SurfaceView surface = PlayerSurfaceMap.getInstance().getSurface(player);
        WindowStruct window = liveView.getWindow(surface);
        if (window != null && window.getWindowParam() != null && window.getWindowParam().getCamera() != null)
        {
            String fileName = ((DOCamera) window.getWindowParam().getCamera()).getSnapshotIdentifer();
            String baseFilePath = PathUtil.getPath(fileName);
            filePath = PathUtil.getPath(baseFilePath, true);
            saveSnapshot(player, window,PathUtil.getPathName(baseFilePath, true));
        }
        else
        {
            filePath = super.playerNeedAnotherFile(player);
        }
        return filePath;
    }

    /**
     * Detaches the surface on the handler thread, then lets the superclass handle the record
     * error.
     */
    @Override
    public void playerRecordErrorOccurred(DOPlayer player, int errorCode)
    {
        SurfaceView surface = PlayerSurfaceMap.getInstance().getSurface(player);
        handler.post(new ReleaseViewRunnable(this, surface));
        super.playerRecordErrorOccurred(player, errorCode);
    }
}
