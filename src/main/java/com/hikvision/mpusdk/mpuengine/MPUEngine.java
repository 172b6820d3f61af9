/*
 * Declares the integer codes used between the platform, the MPU side and the SDK, and a Java face
 * whose working methods are all native. Status codes, command codes, message codes and transport
 * values sit in separate numeric ranges, so one int can tell them apart. Callers reach the single
 * shared instance through getInstance and call its native methods on it. Callback objects are
 * handed to native code through the set...Callback methods, and init receives an int protocol for
 * which PROTOCOL_TCP and PROTOCOL_UDP are the declared values.
 */
package com.hikvision.mpusdk.mpuengine;

public class MPUEngine {
    /**
     * Status codes occupy 200 to 202, which overlaps none of the command codes (100 to 135) or
     * message codes (1000 and up).
     */
    public final static int STATUS_200OK = 200; //正常

    public final static int STATUS_201_CANCEL = 201; //用户侧取消

    public final static int STATUS_202_TIMEOUT = 202;//传输超时

    /**
     * CMD_UNKNOWN is 0x63 (99), one below the first real command. The command codes then run
     * without gaps from 0x64 (100) to 0x87 (135), so a new command fits at 0x88 without clashing
     * with any other range.
     */
    public final static int CMD_UNKNOWN = 0x63;  //未知命令

    /*从平台上下行过来的命令*/

    public final static int CMD_REGISTER = 0x64;  //注册mpu

    public final static int CMD_KEEPALIVE = 0x65;  // 心跳

    public final static int CMD_QUERYMAPPEDADDR = 0x66;   //查询mpu的aus归属地址

    public final static int CMD_ROUTEAID = 0x67;  // mpu请求平台转发控制命令给AID

    public final static int CMD_ECHO = 0x68;  //平台发送的echo命令

    public final static int CMD_UPDATE = 0x69;  //平台发身份鉴权

    public final static int CMD_SETUP = 0x6a;   //启动视频(码流传输)

    public final static int CMD_PLAY = 0x6b;

    public final static int CMD_INVITESTREAM = 0x6c; //申请启动码流

    public final static int CMD_BYESTREAM = 0x6d;  //申请停止码流

    public final static int CMD_TEARDOWN = 0x6e;  //停止视频(码流传输)

    public final static int CMD_UPLOADFILE = 0x6f;  //文件上传

    public final static int CMD_PTZCONTROL = 0x70;  //ptz控制

    public final static int CMD_GETIMAGEPARAM = 0x71;  //获取图像参数

    public final static int CMD_SETIMAGEPARAM = 0x72;    //设置图像参数

    public final static int CMD_QUERYRECORDEDFILES = 0x73;  //查询录像文件

    public final static int CMD_ALARM = 0x74;   //报警

    public final static int CMD_GPS = 0x75;   //GPS数据

    public final static int CMD_PTZPRESETCONTROL = 0x76;  //ptz预置位

    public final static int CMD_GETDEVICECONFIG = 0x77;   //查询设备参数

    public final static int CMD_SETDEVICECONFIG = 0x78;    //配置设备参数

    public final static int CMD_REBOOT = 0x79;  //设备重启

    public final static int CMD_GETDEVICEWORKSTATUS = 0x7a;  //查询MPU工作状态

    public final static int CMD_QUERYDEVICELOG = 0x7b;  //查询设备日志

    public final static int CMD_SWITCHALARMGUARDSTATUS = 0x7c;  //设置警卫等级

    public final static int CMD_QUERYRECORDEDPICTURES = 0x7d;  //查询录像抓拍图片

    public final static int CMD_STARTVOICETALKORBROADCAST = 0x7e;  //开启对讲

    public final static int CMD_VOICEDATA = 0x7f;  //对讲数据

    public final static int CMD_STOPVOICETALKORBROADCAST = 0x80;  //停止对讲

    public final static int CMD_TRANSPARENTCHANNEL = 0x81;  //发送透明通道

    public final static int CMD_REPORT = 0x82;  //状态上报

    public final static int CMD_CAPTUREPICTURE = 0x83;  //抓拍设备信息

    public final static int CMD_RECSTART = 0x84;  //启动存储

    public final static int CMD_RECSTOP = 0x85;   //停止存储

    public final static int CMD_NOTICEPREVIEW = 0x86;   //请求实时码流

    public final static int CMD_NOTICETALK = 0x87;   //请求对讲

    /*消息从MPU侧发送过来的通知*/

    public final static int MSG_REGISTER_OK = 1000;  //设备注册成功和心跳成功

    /**
     * Message codes are grouped by tens: 1000 to 1002 for registration and keepalive, 1010 to 1013
     * for stream and voice requests, and 1020 onward for the rest. A new code must not reuse any
     * of these values.
     */
    public final static int MSG_REGISTER_FAIL = 1001;  //设备注册失败

    public final static int MSG_KEEPALIVE_FAIL = 1002;  //心跳保活失败

    public final static int MSG_STARTPLAY_REQ = 1010;  //申请建立视频流

    public final static int MSG_STOPPLAY_REQ = 1011;   //申请关闭视频流

    public final static int MSG_STARTVOICETALK_REQ = 1012;  //申请建立语音通道

    public final static int MSG_STOPVOICETALK_REQ = 1013;   //申请关闭语音通道

    public final static int MSG_SETPICPARM_REQ = 1020;   //设置图像参数

    /*消息从SDK侧发送的请求*/

    public final static int MSG_CONNECT_SERVER_FAIL = 1021;  //连接平台失败

    public final static int MSG_TCP_SEND_EXCPTION = 1022;  //TCP发送异常

    public final static int MSG_NOTICE_PREVIEW = 1023;   //MPU请求实时预览

    public final static int MSG_NOTICE_TALK = 1024;  //MPU请求开启语音对讲

    public final static int MSG_CONFIGURATION = 1025;   //参数配置

    public final static int MSG_NOTICE_STOP_PREVIEW = 1026; //MPU停止实时预览

    public final static int MSG_NOTICE_STOP_TALK = 1027; //MPU停止语音对讲

    public final static int MSG_SIG_RES = 1028; //SIG_RES NTP

    /**
     * The transport values 0 and 1 form their own small space and are not compared against the
     * command or message codes.
     */
    public final static int PROTOCOL_TCP = 0;  //TCP传输

    public final static int PROTOCOL_UDP = 1;  //UDP传输

    /**
     * Stays null until the first getInstance call, and then holds the one instance for the life of
     * the process.
     */
    private static MPUEngine mMPUEngine = null;

    /**
     * 单例设计
     */
    public static synchronized MPUEngine getInstance() {
        // Because the method is synchronized on the class, the null check and the creation happen
        // as one step. Two threads calling at once therefore cannot each build an instance.
        if (mMPUEngine == null) {
            mMPUEngine = new MPUEngine();
        }
        return mMPUEngine;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain an MPUEngine.
     */
    private MPUEngine() {

    }

    /**
     * A native method has no Java body. The JVM binds it to native code at run time, and calling
     * it before that code is loaded throws UnsatisfiedLinkError.
     */
    public native boolean init(int protocol);

    public native void fini();

    public native boolean login(LoginInfo loginInfo);

    public native boolean relogin(LoginInfo loginInfo);

    public native boolean logout();

    public native boolean takePicture(int taskId);

    /**
     * upLoadPic is overloaded: this form takes a raw byte array with a length, while the other
     * form takes a PicInfo. The compiler picks the form from the argument types.
     */
    public native boolean upLoadPic(byte[] buf, int len);

    public native void setPictureDataCallback(PictureDataCallback cb);

    public native void setAudioDataCallback(AudioDataCallback cb);

    public native boolean upLoadPic(PicInfo picInfo);

    public native boolean startEncodeAndPS(int videoMode);

    public native boolean stopEncodeAndPS();

    public native boolean inputVideoData(byte[] videoData, int height);

    public native void setMessageCallback(MessageCallback Cb);

    public native boolean startRecord(String fullFileName);

    public native boolean stopRecord();

    public native boolean onStartPreviewRequest(int mediaChannel, int videoStreamType);

    public native boolean onStartVoiceTalkRequest(int mediaChannel);

    public native boolean stopPreview();

    public native boolean stopVoiceTalk();

    public native boolean inputNetStreamData(byte[] netStreamData, int dataLen);

    public native boolean inputVoiceData(byte[] voiceData, int dataLen);

    public native NTPServer getNTPServer();

    public native int getLastError();

    public native String getSDKVersion();

    public native boolean getSupVideoParams(VideoSupParams videoSupParams);

    public native boolean getVideoEncodeParam(VideoEncodeParam videoEncodeParam);

    public native boolean setVideoEncodeParam(VideoEncodeParam videoEncodeParam);

    public native boolean setSupVideoParams(VideoSupParams videoSupParams);

    public native double getNetByteSize();

    public native boolean inputVideoEncodeData(byte[] data, int len);

    public native boolean reportAlarm(String alarmInfoName);

    public native boolean sendGPSInfo(GPSInfo gpsInfo);

    /**
     * This overloads the one-argument reportAlarm by adding an int flag. Both forms keep the same
     * name, so callers choose between them by how many arguments they pass.
     */
    public native boolean reportAlarm(String alarmInfoName, int isUpLoadPic);

    public native boolean upLoadEVPic(EVPicInfo evPicInfo);
}
