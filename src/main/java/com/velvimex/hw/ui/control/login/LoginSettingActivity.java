/*
 * Shows a server address formatted from the SERVER and PORT intent extras and lets the user edit
 * it. Leaving through the back button or the back key returns the field's text under SERVER with
 * RESULT_OK.
 */
package com.velvimex.hw.ui.control.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.velvimex.hw.ui.component.ClearEditText;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.TextFormatter;
import com.stareyes.hw.R;

public class LoginSettingActivity extends BaseActivity implements OnClickListener{
	private ClearEditText ipEdit;
	private Button backButton;
	private String serverAddress="";
	private TextFormatter settingPresenter;
	/**
	 * An empty formatted address empties the field.
	 */
	private void showServerAddress(){
		if(TextUtils.isEmpty(serverAddress)){
			ipEdit.setText("");
		}else{
			ipEdit.setText(serverAddress);
		}
	}
	/**
	 * Returns the field's text even when it is empty, so leaving never cancels.
	 */
	private void saveAndFinish(){
		serverAddress=ipEdit.getText().toString();
		Intent intent = new Intent();
		intent.putExtra("SERVER", serverAddress);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected int getLayoutId() {
		
		return R.layout.login_setting_activity;
	}
	@Override
	protected void initViews() {
		backButton = (Button) findViewById(R.id.backBtn);
        ipEdit = (ClearEditText) findViewById(R.id.ipEt);
	}
	@Override
	protected void initData() {
		settingPresenter = new ServerAddressControl();
		String ip = "";
        String port = "";
        if(getIntent()!=null&&getIntent().getExtras()!=null){
        	 ip = getIntent().getExtras().getString("SERVER", "");
             port = getIntent().getExtras().getString("PORT", "");
        }
        serverAddress = settingPresenter.formatText(ip,port);
        showServerAddress();
	}
	@Override
	protected void initListeners() {
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			saveAndFinish();
			break;
		default:
			break;
		}
	}
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	            saveAndFinish();
	        }
	        return true;
	    }
}
