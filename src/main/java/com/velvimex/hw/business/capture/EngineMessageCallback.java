/*
 * Receives numeric engine messages and turns each known code into one UploadListener call: 1000
 * and 1001 report a pause change as true and false, 1002 an error, 1010 start, 1011 pause, 1021
 * resume and 1022 finish. Codes not listed are ignored. BusinessManager.setListener creates one of
 * these per call, pairing the manager with the given listener.
 */
package com.velvimex.hw.business.capture;

import com.hikvision.mpusdk.mpuengine.MessageCallback;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.upload.listener.UploadListener;

/**
 * 引擎回调监听
 */
class EngineMessageCallback implements MessageCallback
{
	final  BusinessManager business;
	final UploadListener listener;

	EngineMessageCallback(BusinessManager engine, UploadListener listener)
	{
		business = engine;
		this.listener = listener;
	}
	@Override
	public void onMessage(int state, byte[] data)
	{
		//按引擎消息码分发
		switch (state)
        {
            //注册成功
            case 1000:
                // Only this code is logged before dispatch.
                LogUtil.debug("EhomeBusiness", "MPUEngine onMessage 注册成功");
                listener.onPauseChanged(true);
                break;
            
            case 1001:
                listener.onPauseChanged(false);
                break;

            case 1002:
            	listener.onError();
            	break;
            	
            case 1010:
            	listener.onStart();
	            break;
            
            case 1011:
            	listener.onPause();
                break;

            case 1021:
            	listener.onResume();
                break;

            case 1022:
            	listener.onFinish();
                break;
			default:
				break;
        }
	}
}
