package com.velvimex.demo;

import android.os.Message;

/**
 * 运行在线程中的任务项，实现Runnable接口，实现run方法，如果需调用默认构造需要有个回调Activity
 * 
 */
class VersionFetchTask implements Runnable {

	final VMSNetSDKDemoActivity activity;

	VersionFetchTask(final VMSNetSDKDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String reString = null;
		// cmsAddr:用于指明cms地址
		String cmsAddr = "https://www.example.com";
		reString = VMSNetSDKDemoActivity.httpRequest(cmsAddr, null);
		System.out.println("res=" + reString);
		// Reuses a pooled Message instead of allocating a new one.
		Message message = Message.obtain();
		// Code 1 carries the answer; a failed request (null) sends code 0, the failure toast.
		message.what = reString != null ? 1 : 0;
		message.obj = reString;
		activity.handler.sendMessage(message);
	}
}
