/*
 * Runs the outcome of the version fetch on the activity's thread. It hides the progress dialog,
 * then shows the returned text for code 1 or a failure toast for code 0.
 */
package com.velvimex.demo;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * @Description : this class is used to process the http request infomations
 */
class ResultHandler extends Handler {

	final VMSNetSDKDemoActivity activity;

	ResultHandler(final VMSNetSDKDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		// The dialog is dismissed before the switch, so it closes even for codes that the switch
		// ignores.
		activity.progressDialog.dismiss();// 出队时释放加载动画
		switch (msg.what) {
			case 1: {
				if (msg.obj != null) {
					activity.versionText.setText((String) msg.obj);
				} else {
					System.out.println("msg.obj=null");
				}
				break;
			}
			case 0: {
				Toast.makeText(activity, "获取CMS版本号失败", Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
		}
	}
}
