/*
 * Drives video upload by combining the camera, the audio capture, the upload engine and the stored
 * client config behind the PlayerController interface, as a lazily created singleton. The
 * constructor registers forwarders so camera buffers and audio data flow into the upload engine,
 * and the video forwarder adds byte increments to a counter that takeByteCount drains under a
 * lock. Callers set parameters with play before attachSurface, which opens camera, audio and
 * upload in that order and undoes earlier steps on failure; seek reapplies parameters and
 * restarts, and stopAll tears everything down. getState builds and caches the capability lists.
 */
package com.velvimex.hw.business.capture;

import android.view.SurfaceHolder;

import com.velvimex.hw.base.constant.IntConstants;
import com.velvimex.hw.base.preference.PreferenceStore;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.PathUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.business.upload.ClientConfig;
import com.velvimex.hw.business.upload.PlayerCallback;
import com.velvimex.hw.business.upload.PlayerController;
import com.velvimex.hw.business.upload.RecordController;
import com.velvimex.hw.business.upload.SurfaceController;
import com.velvimex.hw.entity.CapabilityLists;
import com.velvimex.hw.entity.FrameInfo;
import com.velvimex.hw.entity.MediaCapabilities;
import com.velvimex.hw.entity.Resolution;
import com.velvimex.hw.entity.WindowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 视频上传业务
 */
public class VideoUploadBusiness implements PlayerController
{
    
    private static String moduleTag = "VideoUpload";
    
    //当前业务标识
    private final String businessTag = "VideoUploadBusiness";
    
    /**
     * 唯一实例
     */
    private static volatile PlayerController instance = null;
    
    /**
     * 回传参数
     */
    private WindowLayout videoParam = null;
    
    /**
     * 视频能力集
     */
    private MediaCapabilities videoCapability = null;
    
    /**
     * 是否正在预览
     */
    private boolean previewing = false;
    
    /**
     * 视频预览Holder
     */
    private SurfaceHolder surfaceHolder = null;
    
    /**
     * Camera设置
     */
    private SurfaceController cameraDevice = null;
    
    /**
     * 上传引擎
     */
    RecordController uploadEngine = null;
    
    /**
     * 录音收集
     */
    private PlayerCallback audioCapture = null;
    
    /**
     * 配置信息解析
     */
    private ClientConfig serverConfig = null;
    
    /**
     * 录像文件
     */
    private String recordPath = null;
    
    /**
     * 字节数
     */
    private long byteCount = 0;
    
    /**
     * 同步锁
     */
    private final Object lock = new Object();
    
    /**
     * Collaborators are singletons fetched once; the forwarders keep a reference back to this
     * object and read uploadEngine on each callback.
     */
    private VideoUploadBusiness()
    {
        //获取录音采集实例
        audioCapture = AudioGather.getInstance();
        //获取上传引擎实例
        uploadEngine = BusinessManager.getInstance();
        //获取预览设备实例
        cameraDevice = CameraCapture.getInstance();
        //Server配置信息解析
        serverConfig = LocalConfigBusiness.getInstance();
        
        //注册监听
        cameraDevice.setListener(new VideoDataForwarder(this));
        // Audio reaches the engine as voice data through AudioDataForwarder; camera buffers go
        // through VideoDataForwarder as video data plus byte counting.
        audioCapture.onEvent(new AudioDataForwarder(this));
    }
    
    /**
     * Shares lock with takeByteCount, so adding and read-and-reset never interleave.
     */
    void addByteCount(long size)
    {
        synchronized (lock)
        {
            byteCount += size;
        }
    }
    
    /**
     * 获取实例
     * @return 实例
     */
    public static PlayerController getInstance()
    {
        // Double-checked locking; instance is volatile so a thread skipping the lock sees a fully
        // built object.
        if (null == instance)
        {
            synchronized (VideoUploadBusiness.class)
            {
                if (null == instance)
                {
                    instance = new VideoUploadBusiness();
                }
            }
        }
        return instance;
    }
    
    /**
     * 停止回传业务
     */
    @Override
    public void stopAll()
    {
        // Does nothing unless attachSurface completed; the engine's recording and preview are
        // stopped before the camera and audio.
        if (previewing)
        {
            uploadEngine.isReady();
            uploadEngine.close();
            
            //停止预览
            cameraDevice.release();

            //停止收集录音
            audioCapture.stop();
            //重置当前回传布局参数
            videoParam = null;
            
            // videoParam was cleared above, so play must run again before the next attachSurface.
            previewing = false;
        }
    }
    
    /**
     * 绑定预览Surface。
     * @param surface 预览用surface
     * @return 成功与否
     */
    @Override
    public boolean attachSurface(SurfaceHolder surface)
    {
        //预览状态检查
        if (previewing)
        {
            LogUtil.debug(businessTag, "The Camera is Previewing");
            // An existing preview is kept and the new surface is neither used nor stored.
            return true;
        }
        
        //参数非空检查
        if (null == surface)
        {
            LogUtil.debug(businessTag, "startPreview 参数为空");
            return false;
        }
        
        //参数非空检查
        if (null == videoParam)
        {
            // play must have run first to set videoParam.
            LogUtil.debug(businessTag, "未设置视频回传参数");
            return false;
        }
        
        //记录预览Holder
        surfaceHolder = surface;
        
        //打开预览
        boolean flag = cameraDevice.attachSurface(surface);
        // surfaceHolder is already stored even if the camera fails to open, and seek later
        // reattaches to it.
        if (!flag)
        {
            LogUtil.debug(businessTag, "openCamera camera fail");
            return false;
        }
        
        //打开录制音频
        flag = audioCapture.isActive();
        // The audio step comes after the camera opens, so its failure has to release the camera.
        if (!flag)
        {
            LogUtil.debug(businessTag, "Audio start gather fail");
            
            //停止预览
            cameraDevice.release();
            previewing = false;
            
            return false;
        }
        
        //开启上传
        flag = uploadEngine.isRecording();
        // An upload failure undoes both the camera and the audio.
        if (!flag)
        {
            LogUtil.debug(businessTag, "startPreviewRequest fail");
            
            //停止预览
            cameraDevice.release();
            
            //停止收集录音
            audioCapture.stop();
            return false;
        }
        
        // previewing becomes true only when all three steps succeeded.
        previewing = true;
        
        return true;
    }
    
    /**
     * 设置分辨率
     * @param param 回传参数
     * @return 成功与否
     */
    @Override
    public boolean play(WindowLayout param)
    {
        if (null == param)
        {
            LogUtil.debug(businessTag, "setVideoParam 参数为空");
            return false;
        }
        
        //记录当前回传参数
        videoParam = param;
        
        //保存参数
        serverConfig.setCurrentRealVideoWidth(param.getPosition().getWidth());
        // The saved values let getCurrent rebuild parameters when videoParam is null.
        serverConfig.setCurrentRealVideoHeight(param.getPosition().getHeight());
        serverConfig.setCurrentFrameRate(param.getY());
        serverConfig.setCurrentBitrate(param.getX());
        serverConfig.setCurrentFrameInterval(param.getZ());
        
        FrameInfo config = new FrameInfo();
        config.setSize(param.getPosition());
        // X is the bit rate, Y the frame rate (as the screen writes them); Y is the camera frame rate.
        config.setIndex(param.getY());
        cameraDevice.setConfig(config);
        
        // The encoder is configured last and its result is returned, though videoParam, the saved
        // config and the camera config stay updated even when it fails.
        boolean flag = uploadEngine.startDownload(param);
        
        return flag;
    }
    
    /**
     * 获取当前分辨率
     * @return 当前分辨率
     */
    @Override
    public WindowLayout getCurrent()
    {
        //获取视频分辨率
        if (null != videoParam)
        {
            // Live parameters take precedence over saved ones.
            return videoParam;
        }
        
        WindowLayout param = new WindowLayout();
        Resolution size = new Resolution(serverConfig.getCurrentRealVideoWidth(), serverConfig.getCurrentRealVideoHeight());
        // A zero area, such as width 0 and height 0, means no saved size; the first supported size
        // is taken instead, which needs getState to have filled videoCapability with at least one
        // size.
        if (size.getArea() == 0)
        {
            size = videoCapability.getSizes().get(0);
        }
        param.setPosition(size);
        // The bit rate is read from PreferenceStore while the other values come from serverConfig.
        param.setX(PreferenceStore.getInstance().getCurrentBitrate());
        param.setY(serverConfig.getCurrentFrameRate());
        param.setZ(serverConfig.getCurrentFrameInterval());
        
        return param;
    }
    
    /**
     * 变分辨率
     * @param param 回传参数
     * @return 成功与否
     */
    @Override
    public boolean seek(WindowLayout param)
    {
        if (null == param)
        {
            LogUtil.debug(businessTag, "changeVideoParam 参数为空");
            return false;
        }
        //关闭预览
        uploadEngine.close();
        
        //设置分辨率,调用接口
        boolean flag = this.play(param);
        // If play fails, camera and audio are stopped and previewing cleared, so attachSurface
        // must run again.
        if (!flag)
        {
            LogUtil.debug(businessTag, "EhomeBusiness.setVideoEncodeParam failed");
            cameraDevice.release();
            audioCapture.stop();
            previewing = false;
            return false;
        }
        
        //停止预览
        cameraDevice.release();
        //打开预览
        flag = cameraDevice.attachSurface(surfaceHolder);
        // The camera restarts on the holder stored by attachSurface; audio keeps running through
        // the change and is stopped only on failure.
        if (!flag)
        {
            LogUtil.debug(businessTag, "openCamera camera fail");
            audioCapture.stop();
            previewing = false;
            return false;
        }
        //开启上传
        flag = uploadEngine.isRecording();
        if (!flag)
        {
            LogUtil.debug(businessTag, "startPreviewRequest fail");
            cameraDevice.release();
            audioCapture.stop();
            previewing = false;
            return false;
        }
        return true;
    }
    
    /**
     * 获取Camera能力集
     * @return 能力信息
     */
    @Override
    public MediaCapabilities getState()
    {
        // Cached after the first successful build; a failed camera query returns null and leaves
        // the cache empty, so the next call retries.
        if (videoCapability != null)
        {
            return videoCapability;
        }
        
        //获取Camera能力集
        CapabilityLists capbilitiesLists = new CapabilityLists();
        boolean flag = cameraDevice.startPlay(capbilitiesLists);
        if (!flag)
        {
            //获取能力集失败
            return null;
        }
        
        videoCapability = new MediaCapabilities();
        
        //获取视频分辨率
        List<Resolution> sizes = new ArrayList<Resolution>();
        List<Resolution> resolutions = capbilitiesLists.getSizes();
        for (Resolution resolution : resolutions)
        {
            // Only 176x144, 320x240, 352x288, 640x480, 720x480 and 1280x720 are kept; any other
            // camera size is dropped.
            if (resolution.getWidth() == 176 && resolution.getHeight() == 144)
            {
                sizes.add(resolution);
                continue;
            }
            if (resolution.getWidth() == 320 && resolution.getHeight() == 240)
            {
                sizes.add(resolution);
                continue;
            }
            if (resolution.getWidth() == 352 && resolution.getHeight() == 288)
            {
                sizes.add(resolution);
                continue;
            }
            if (resolution.getWidth() == 640 && resolution.getHeight() == 480)
            {
                sizes.add(resolution);
                continue;
            }
            if (resolution.getWidth() == 720 && resolution.getHeight() == 480)
            {
                sizes.add(resolution);
                continue;
            }
            if (resolution.getWidth() == 1280 && resolution.getHeight() == 720)
            {
                sizes.add(resolution);
                continue;
            }

        }
        // Sorted by Resolution's natural order, which decides the element 0 that getCurrent falls
        // back to.
        Collections.sort(sizes);
        videoCapability.setSizes(sizes);
        
        //获取视频帧率
        Integer maxDeno = 0;
        List<Integer> indexes = new ArrayList<Integer>();
        List<Integer> denominators = capbilitiesLists.getValues();
        for (Integer denominator : denominators)
        {
            // Keeps the largest value the camera reports; it stays 0 on an empty list.
            if (denominator > maxDeno)
            {
                maxDeno = denominator;
            }
        }
        
        // Above VALUE_2 and at most VALUE_25, every integer from VALUE_2 up to that maximum is
        // offered; above VALUE_25 the list stops at the literal 25; otherwise it holds the single
        // entry VALUE_10.
        if (maxDeno > IntConstants.VALUE_2 && maxDeno <= IntConstants.VALUE_25)
        {
            for (Integer i = IntConstants.VALUE_2; i <= maxDeno; i++)
            {
                indexes.add(i);
            }
        }
        else if (maxDeno > IntConstants.VALUE_25)
        {
            for (Integer i = IntConstants.VALUE_2; i <= 25; i++)
            {
                indexes.add(i);
            }
        }
        else
        {
            indexes.add(IntConstants.VALUE_10);
        }
        videoCapability.setIndexes(indexes);

        videoCapability.setLabels(capbilitiesLists.getNames());
        
        //视频比特率
        List<Integer> bitrates = new ArrayList<Integer>();
        // The bit rate and key-frame lists are fixed and do not depend on the camera.
        bitrates.add(IntConstants.VALUE_56);
        bitrates.add(IntConstants.VALUE_80);
        bitrates.add(IntConstants.VALUE_128);
        bitrates.add(IntConstants.VALUE_256);
        bitrates.add(IntConstants.VALUE_360);
        bitrates.add(IntConstants.VALUE_512);
        bitrates.add(IntConstants.VALUE_1024);
        bitrates.add(IntConstants.VALUE_2048);
        videoCapability.setBitrates(bitrates);
        
        //关键帧率
        List<Integer> frameRates = new ArrayList<Integer>();
        frameRates.add(IntConstants.VALUE_10_SECOND);
        frameRates.add(IntConstants.VALUE_20);
        frameRates.add(IntConstants.VALUE_25_SECOND);
        frameRates.add(IntConstants.VALUE_50);
        frameRates.add(IntConstants.VALUE_100);
        frameRates.add(IntConstants.VALUE_200);
        frameRates.add(IntConstants.VALUE_400);
        videoCapability.setFrameRates(frameRates);
        
        return videoCapability;
    }
    
    /**
     * 暂停
     */
    @Override
    public void pause()
    {
        // pause maps to the camera's isPlaying call, whose result is discarded.
        cameraDevice.isPlaying();
    }
    
    /**
     * 恢复
     */
    @Override
    public void resume()
    {
        // resume calls setMuted(true), and release below reverses it with setMuted(false).
        cameraDevice.setMuted(true);
    }
    
    /**
     * 暂停结束
     */
    @Override
    public void release()
    {
        cameraDevice.setMuted(false);
    }
    
    @Override
    public boolean isPaused()
    {
        boolean flag = false;
        // Works only while previewing. recordPath is set before the outcome is known, so
        // getRecordPath returns the folder even when starting fails.
        if (previewing)
        {
            // The folder and the camera file both derive from the base path for the configured
            // device id.
            ClientConfig config = LocalConfigBusiness.getInstance();
            String region = config.getDeviceId();
            String path = PathUtil.getBasePath(region);
            String folder = PathUtil.getRecordFilePath(path, true);
            String file = PathUtil.getCameraFilePath(path, true);
            recordPath = folder;
            flag = cameraDevice.startPlayUrl(file);
            if (flag)
            {
                // Once the camera starts writing the file it is paused, then the engine records
                // into the folder; the result reflects both steps.
                cameraDevice.pause();
                flag = uploadEngine.openFile(folder);
            }
        }
        return flag;
    }
    
    @Override
    public boolean isPlaying()
    {
        boolean flag = false;
        // Reverses isPaused: the camera resumes, recordPath is cleared and the engine's recording
        // is stopped through isReady.
        cameraDevice.resume();
        recordPath = null;
        flag = uploadEngine.isReady();
        return flag;
    }

    @Override
    public String getRecordPath()
    {
        return recordPath;
    }
	@Override
	public long takeByteCount() {
		long size = 0;
        // Read and reset happen under one lock, so an increment from addByteCount is never lost
        // between them; the result is the byte count since the previous call.
        synchronized (lock)
        {
            size = byteCount;
            byteCount = 0;
        }
        return size;
	}
	
}
