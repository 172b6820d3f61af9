/*
 * Logs on each received broadcast whether the network is available, writing one of two messages
 * under the same tag; it changes no state.
 */
package com.velvimex.hw.ui.control.nethandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.NetworkUtils;

public class NetBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		/** 判断网络状态 **/
		if (!NetworkUtils.isNetworkAvailable()) {
			
			LogUtil.error("isConnectedStatus", "wu网络连接");
		} else {
			
			LogUtil.error("isConnectedStatus", "you网络连接");
		}
	}
}
