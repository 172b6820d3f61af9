/*
 * Demo screen that fetches a server version string without blocking the UI. A button click shows a
 * progress dialog and starts a background task. That task calls httpRequest and posts the outcome
 * to handler, which fills versionText or shows a toast. httpRequest sends a GET when no body is
 * given and an XML POST otherwise, then returns the response lines joined together.
 */
package com.velvimex.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.vmsnetsdk.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public class VMSNetSDKDemoActivity extends Activity implements OnClickListener {

	private Button versionButton;
	private String cmsVersion = null;
	TextView versionText;
	ProgressDialog progressDialog;

	/**
	 * A Handler created with no looper argument binds to the thread that builds the activity. Its
	 * messages therefore run where views may be touched, which the background task could not do
	 * itself.
	 */
	Handler handler = new ResultHandler(this);

	/**
	 * @param url
	 * @param reqxml
	 * @return string
	 * @Description : this function is used to perform
	 *              request,and get the response from server
	 */
	public static String httpRequest(String url, String reqxml) {
		// Remains null if the body has no lines or if an exception strikes before the first line
		// is read, and the caller treats null as failure.
		String xmlStr = null;
		URL getUrl;
		HttpURLConnection httpconn;
		BufferedReader bfr;
		try {
			getUrl = new URL(url);
			if (getUrl.getProtocol().toLowerCase().equals("https")) {
				httpconn = (HttpsURLConnection) getUrl.openConnection();
			} else {
				httpconn = (HttpURLConnection) getUrl.openConnection();
			}
			httpconn.setConnectTimeout(15000);
			httpconn.setReadTimeout(15000);
			if (reqxml == null) {
				httpconn.setRequestMethod("GET");
				httpconn.setDoInput(true);
				httpconn.setRequestProperty("Content-Type", "text/xml");
			} else {
				httpconn.setRequestMethod("POST");
				httpconn.setDoInput(true);
				httpconn.setDoOutput(true);
				httpconn.setRequestProperty("Content-Type", "text/xml");
				DataOutputStream out = new DataOutputStream(
						httpconn.getOutputStream());

				out.writeBytes(reqxml);
				out.flush();
				out.close();
			}
			// For any code other than 200 the error stream is read instead, so an error page body
			// is still returned as the result. If getErrorStream gives null, building the reader
			// throws, and the method returns null.
			if (httpconn.getResponseCode() == 200) {
				bfr = new BufferedReader(new InputStreamReader(
						httpconn.getInputStream()));
			} else {
				bfr = new BufferedReader(new InputStreamReader(
						httpconn.getErrorStream()));
			}
			String reStr = bfr.readLine();

			// Line breaks are dropped: the lines "a" and "b" come back as "ab".
			while (reStr != null) {
				if (xmlStr != null) {
					xmlStr = xmlStr + reStr;
				} else {
					xmlStr = reStr;
				}
				reStr = bfr.readLine();
			}
			bfr.close();
			httpconn.disconnect();
		} catch (Exception ex) {
			// Any failure is printed and swallowed, so the method never throws. It returns
			// whatever text had been collected before the failure.
			ex.printStackTrace();
		}
		return xmlStr;
	}

	/**
	 * 按钮点击回调接口
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == versionButton.getId()) {
			// 显示加载动画
			progressDialog.show();

			// The request runs on a new thread because Android throws NetworkOnMainThreadException
			// for network calls made on the main thread.
			new Thread(new VersionFetchTask(this)).start();// 添加对服务器请求放在线程中调用
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.demo);

		versionButton = (Button) findViewById(R.id.get_cms_version_btn);
		versionText = (TextView) findViewById(R.id.cms_version_content_txt);
		
		// The dialog has to exist before onClick shows it and before ResultHandler dismisses it,
		// which is why it is created in onCreate.
		progressDialog = new ProgressDialog(this);// 使用android上的一个类:进度条
		progressDialog.setMessage(getResources().getString(R.string.kGetCMSVersionDialogTip));// 加载动画转圈

		versionButton.setOnClickListener(this);
	}
}
