/*
 * Adapts the MPUEngine library engine to the RecordController interface used by
 * VideoUploadBusiness, as a lazily created singleton. init must run first, since it fetches and
 * initializes the engine that the other methods call; flush finalizes it and clears the field,
 * after which init is needed again. Login, relogin and logout, encoder setup, preview start and
 * stop, recording, and voice, video and net-stream input each map to one engine call, with engine
 * events routed to an UploadListener through EngineMessageCallback. Start and stop requests that
 * carry a time and location skip the engine and go to the server as a formatted XML message in a
 * one-shot UDP exchange.
 */
package com.velvimex.hw.business.capture;

import com.hikvision.mpusdk.mpuengine.LoginInfo;
import com.hikvision.mpusdk.mpuengine.MPUEngine;
import com.hikvision.mpusdk.mpuengine.VideoEncodeParam;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.upload.RecordController;
import com.velvimex.hw.business.upload.listener.UploadListener;
import com.velvimex.hw.entity.DeviceLoginParam;
import com.velvimex.hw.entity.GeoLocation;
import com.velvimex.hw.entity.WindowLayout;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class BusinessManager implements RecordController
{
	
	/**
     * 唯一实例
     */
    private static RecordController instance = null;
	
	/**
	 * 日志标识
	 */
	private final String logTag = "EhomeBusiness";
	
	/**
	 *业务引擎类实例
	 */
	private MPUEngine engine = null;
	
	/**
     * INITIATIVE_VIDEO 请求的指令
     */
    private final String startAction = "START";
    
    /**
     * 停止请求的指令
     */
    private final String stopAction = "STOP";
    
    /**
     * Private so that getInstance is the only way to obtain an object.
     */
    private BusinessManager()
    {
    	
    }
    
    /**
     * 发送INITIATIVE_VIDEO 请求
     *@param login 登陆参数
     *@param requestTime 请求时间
     *@param location 坐标点
     *@param action 请求的指令
     *@return 成功与否
     */
    private boolean sendUploadRequest(DeviceLoginParam login, long requestTime, GeoLocation location, String action)
    {
        //初始化结果标识
        boolean ret = true;
        //参数不合法
        if (null == login)
        {
            LogUtil.debug(logTag, "InitiativeVideoUploadRequest 参数错误");
            return false;
        }
        //获取参数
        String ip = login.getServerIp();
        // The port is not checked; only the server address and device id are rejected when null or
        // empty.
        int port = login.getServerPort();
        String devID = login.getDeviceId();
        if (ip == null || devID == null || ip.length() <= 0 || devID.length() <= 0)
        {
            LogUtil.debug(logTag, "InitiativeVideoUploadRequest 参数错误");
            return false;
        }
        
        // Template with %s, %s, %d and %s placeholders, which String.format below fills in order
        // with device id, action, request time and remark; each line ends in CRLF.
        StringBuilder sBuilder = new StringBuilder();
        sBuilder.append("<?xml version=\"1.0\" encoding=\"GB2312\" ?>\r\n");
        sBuilder.append("<PPVSPMessage>\r\n");
        sBuilder.append("<Version>2.1</Version>\r\n");
        sBuilder.append("<Sequence>1</Sequence>\r\n");
        sBuilder.append("<CommandType>REQUEST</CommandType>\r\n");
        sBuilder.append("<Command>ALARM</Command>\r\n");
        sBuilder.append("<Params>\r\n");
        sBuilder.append("<DeviceID>%s</DeviceID>\r\n");
        sBuilder.append("<Type>5260</Type>\r\n");
        sBuilder.append("<Action>%s</Action>\r\n");
        sBuilder.append("<Time>%d</Time>\r\n");
        sBuilder.append("<VideoChannel>1</VideoChannel>\r\n");
        sBuilder.append("<AlarmInChannel></AlarmInChannel>\r\n");
        sBuilder.append("<DiskNumber></DiskNumber>\r\n");
        sBuilder.append("<Remark>%s</Remark>\r\n");
        sBuilder.append("</Params>\r\n");
        sBuilder.append("</PPVSPMessage>\r\n");
        
        // The remark stays empty when location is null; otherwise it reads marker plus longitude,
        // marker plus latitude, speed, altitude, comma separated, with both coordinates cast to
        // long so fractions are dropped, e.g. longitude 113.97 becomes 113.
        StringBuilder remark = new StringBuilder();
        if (null != location)
        {
        	remark.append(location.getEastWest()).append((long) location.getLongitude())
        		.append(",").append(location.getNorthSouth()).append((long) location.getLatitude())
        		.append(",").append(location.getSpeed())
        		.append(",").append(location.getAltitude());
        }
        DatagramSocket ds = null;
        try
        {
            // Formatting sits inside the try, so a format error is reported as false just like a
            // network error.
            String content = String.format(sBuilder.toString(), devID, action, requestTime, remark.toString());
            //创建UDP套接字
            ds = new DatagramSocket();
            // receive below blocks for at most 10 seconds; a timeout throws and the method returns
            // false.
            ds.setSoTimeout(10 * 1000);
            InetAddress ia = InetAddress.getByName(ip);
            
            byte[] bytes = content.getBytes();
            DatagramPacket dp = new DatagramPacket(bytes, bytes.length, ia, port);
            // The reply buffer holds 1024 bytes; DatagramSocket cuts longer datagrams to that
            // size.
            DatagramPacket packet = new DatagramPacket(new byte[1024], 1024);
            
            ds.send(dp);
            LogUtil.info(logTag, "Send: " + content);
            ds.receive(packet);
            // The reply counts only when its sender's textual address equals the configured ip
            // string exactly; any other sender is handled as a failure.
            if (!packet.getAddress().getHostAddress().equals(ip))
            {
                throw new IOException("Received packet from an unknown source");
            }
            // Only the received length is decoded, using the platform default charset.
            String recvText = new String(packet.getData(), packet.getOffset(), packet.getLength());
            LogUtil.info(logTag, "Received: " + recvText.trim());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.debug(logTag, "exception:" + e.getLocalizedMessage());
            ret = false;
        }
        finally
        {
            // The socket is closed on every path, including after send errors and timeouts.
            if (null != ds)
            {
                ds.close();
            }
        }
        
        // True only when the packet was sent and a reply from the server address arrived; the
        // reply text is logged but not parsed.
        return ret;
    }
    
    /**
     * 登陆参数转化
     *@param login 登陆参数
     *@return 转化后的参数
     */
    private LoginInfo toLoginInfo(DeviceLoginParam login)
    {
        // Each string field is converted with the platform default charset; getBytes on a null
        // field throws, so every field of login must be set.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.servIP = login.getServerIp().getBytes();
        loginInfo.servPort = login.getServerPort();
        loginInfo.deviceID = login.getDeviceId().getBytes();
        loginInfo.name = login.getUserName().getBytes();
        loginInfo.password = login.getPassword().getBytes();
        loginInfo.deviceName = login.getDeviceName().getBytes();
        loginInfo.serialNumber = login.getSerialNumber().getBytes();
        
        return loginInfo;
    }
    
    /**
     * 获取实例
     */
    public static  RecordController getInstance()
	{
		// Locking the class makes concurrent first calls share one object.
		synchronized (BusinessManager.class)
		{
			if (null == instance)
			{
				instance = new BusinessManager();
			}
			return instance;
		}
	}
	
    @Override
	public void init()
	{
		// Fills engine; most other methods here use it without a null check, so they must run
		// after this.
		engine = MPUEngine.getInstance();
		engine.init(1);
	}
	    
    @Override
	public void setListener(UploadListener listener)
	{
		// The listener is wrapped so engine message codes reach it through
		// EngineMessageCallback.onMessage.
		engine.setMessageCallback(new EngineMessageCallback(this, listener));
	}

    @Override
	public boolean startRecord(DeviceLoginParam login)
	{
		boolean flag = false;
        // Returns false without logging in when login is null or init has not run.
        if (null != login && null != engine)
        {
            //转换参数
            LoginInfo loginInfo = toLoginInfo(login);
            LogUtil.debug(logTag, "登陆VAG");
            flag = engine.login(loginInfo);
        }
        return flag;
	}
	
    @Override
	public boolean startRecordAt(DeviceLoginParam login, long startTime, GeoLocation location)
	{
        // Sends START to the server over UDP instead of going through the engine.
        return sendUploadRequest(login, startTime, location, startAction);
	}
	
    @Override
	public boolean startDownload(WindowLayout information)
	{
		boolean flag = false;
        if (null == information)
        {
            flag = false;
        }
        else
        {
            // Width and height come from the layout's position, bit rate from X, frame rate from Y
            // and I-frame period from Z; quality is fixed at 80.
            VideoEncodeParam param = new VideoEncodeParam();
            param.width = information.getPosition().getWidth();
            param.height = information.getPosition().getHeight();
            //帧图片压缩率
            param.quality = 80;
            param.iFramePeriod = information.getZ();
            param.bitrate = information.getX();
            param.frameRate = information.getY();
            //设置编码参数
            flag = engine.setVideoEncodeParam(param);
        }
        
        return flag;
	}
	
    @Override
	public boolean openFile(String file)
	{
		return engine.startRecord(file);
	}
	
    @Override
	public boolean writeData(byte[] data)
	{
		boolean flag = false;
        
        if (null == data)
        {
            return false;
        }
        
        // The whole array is passed as voice data; null returns false before reaching the engine.
        flag = engine.inputVoiceData(data, data.length);
        
        return flag;
	}
	
    @Override
	public boolean writeDataLength(byte[] data, int length)
	{
		 // Video data is passed with the caller's length, which may be shorter than the array.
		 boolean flag = engine.inputVideoData(data, length);
		 return flag;
	}

    @Override
	public boolean isOpen()
	{
		 boolean flag = false;
         
         // Logs out of the engine and returns its result; false when engine is null.
         LogUtil.debug(logTag, "注销VAG");
         //停止该用户的网络传输
         flag = (null == engine) ? false : engine.logout();
         
         return flag;
	}
	
    @Override
	public boolean stopRecord(DeviceLoginParam login)
	{
		 boolean flag = false;
        if (null == login)
        {
            flag = false;
        }
        else
        {
            //转换参数
            LoginInfo loginInfo = toLoginInfo(login);
            // Unlike startRecord, this calls the engine's relogin with the converted parameters.
            LogUtil.debug(logTag, "重新登陆VAG");
            
            //重新登陆
            flag = engine.relogin(loginInfo);
        }
        return flag;
	}
	
    @Override
	public boolean stopRecordAt(DeviceLoginParam login, long stopTime, GeoLocation location)
	{
        // The same UDP exchange as startRecordAt, carrying the STOP action.
        return sendUploadRequest(login, stopTime, location, stopAction);
	}
	
    @Override
	public boolean checkData(byte[] data)
	{
        //调用输入Dev流接口输入数据
        boolean flag = (null == engine) ? false : engine.inputNetStreamData(data, data.length);
        return flag;
	}
	
    @Override
	public boolean isRecording()
	{
		// VideoUploadBusiness treats this result as whether upload started.
		return engine.onStartPreviewRequest(200, 2);
	}
	
    @Override
	public void close()
	{
		// Stops the engine preview; VideoUploadBusiness calls this before reconfiguring or tearing
		// down.
		engine.stopPreview();
	}
	
    @Override
	public void flush()
	{
		//反初始化引擎
        if (engine != null)
        {
            engine.fini();
            // Cleared so getProgress and the null checks treat the engine as gone until init runs
            // again.
            engine = null;
        }
	}
	
    @Override
	public boolean isReady()
	{
		// Stops the engine's recording and returns its result.
		return engine.stopRecord();
	}
	
    @Override	
	public double getProgress()
	{
		double size = 0;
        
        if (engine != null)
        {
            // A running network byte total; VideoDataForwarder turns successive totals into
            // increments.
            size = engine.getNetByteSize();
        }
        
        return size;
	}
}
