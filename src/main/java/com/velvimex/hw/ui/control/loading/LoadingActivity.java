/*
 * Entry screen that may consume a push message from its launch intent, then starts LoadingControl
 * and waits for one of three ReadyView callbacks. Each callback opens the next screen and finishes
 * this one: setEnabled opens login, onDone opens the new-feature screen, and reset opens the main
 * screen. The application-wide running flag is set after the first load starts. A later launch
 * from a push while the app is running therefore only handles the message and closes.
 */
package com.velvimex.hw.ui.control.loading;

import android.content.Intent;
import android.os.Bundle;

import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.business.alarm.AlarmIdManager;
import com.velvimex.hw.store.PushMessageStore;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.callback.Executable;
import com.velvimex.hw.ui.control.callback.ReadyView;
import com.velvimex.hw.ui.control.config.NewFeatureActivity;
import com.velvimex.hw.ui.control.login.LoginActivity;
import com.velvimex.hw.ui.control.main.MainActivity;
import com.velvimex.hw.ui.control.model.PushMessage;
import com.stareyes.hw.R;

public class LoadingActivity extends BaseActivity implements ReadyView {

    private Executable loadingControl;

    @Override
    protected int getLayoutId() {
        return R.layout.loading_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.error("LoadingActivity","------------------------------------------------------onCreate()");
        // Push launches set this extra; any other launch defaults to false.
        boolean isFromPushService = getIntent().getBooleanExtra("is_from_push_service", false);

        if (isFromPushService) {
            handlePushIntent(getIntent());
        }
        // Only push launches return early here; an ordinary launch still runs the full load even
        // when the app is already marked running.
        if (CustomApplication.getInstance().isRunning()) {
            LogUtil.error("LoadingActivity", "已经进入isPorcessRunning");
            if(isFromPushService)
            {
                finish();
                return;
            }
        }
        loadingControl = new LoadingControl(this);
        loadingControl.execute();
        // Set after execute() returns, while the background task is still working.
        CustomApplication.getInstance().setRunning(true);
    }

    @Override
    protected void initViews() {


    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initListeners() {

    }


    // just for accept the push
    private void handlePushIntent(Intent intent) {

        // Null extras, or a missing or null "Alarm" entry, end the method without touching the
        // store.
        Bundle brand = intent.getExtras();
        PushMessage message = null;
        if (brand != null) {
            // The cast assumes the entry is a PushMessage; a different Serializable type would
            // throw ClassCastException.
            message = (PushMessage) brand.getSerializable(alarmExtraKey);
        }
        if (message == null) {
            return;
        }

        PushMessageStore.getInstance().handlePushMessage(message);
        // -1 means the intent carried no notification id; any other id is released back to
        // AlarmIdManager after the message is stored.
        if (intent.getIntExtra("notify_id", -1) != -1) {
            AlarmIdManager.getInstance().release(
                    intent.getIntExtra("notify_id", -1));
        }

    }

    private static String alarmExtraKey = "Alarm";

    @Override
    public void setEnabled(boolean isNeedCode) {
        LogUtil.error("LoadingActivity","-----------goLoginActivity:---");
        if (isNeedCode) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNeedVerifyCode", isNeedCode);
            SystemUtil.startActivityWithExtras(this, LoginActivity.class, bundle);
        } else {
            SystemUtil.startActivityWithExtras(this, LoginActivity.class, null);
        }
        LoadingActivity.this.finish();
    }

    @Override
    public void onDone() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("IS_FROM_LOADING_ACTIVITY", true);
        SystemUtil.startActivityWithExtras(this, NewFeatureActivity.class, bundle);
        LoadingActivity.this.finish();

    }

    /**
     * 跳转主界面
     */
    @Override
    public void reset() {
        SystemUtil.startActivityWithExtras(LoadingActivity.this,MainActivity.class,null);
        LoadingActivity.this.finish();
    }
}
