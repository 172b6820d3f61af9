/*
 * Acts as a short-lived entry point for alarm notifications: it reads the push message and
 * notification id from the launching intent and then finishes. When the application is already
 * running, the message goes straight into PushMessageStore and the id is released. Otherwise the
 * same extras are forwarded to the loading activity, so the message survives a cold start.
 */
package com.velvimex.hw.ui.control.alarm;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.business.alarm.AlarmIdManager;
import com.velvimex.hw.store.PushMessageStore;
import com.velvimex.hw.ui.control.base.BaseActivity;
import com.velvimex.hw.ui.control.model.PushMessage;
import com.stareyes.hw.R;

/**
 * 告警界面
 */
public class AlarmActivity extends BaseActivity {
	/**
	 * Extras key for the serialized PushMessage, used both when reading the intent and when
	 * forwarding it, so the two sides must stay in step.
	 */
	private static String alarmKey = "Alarm";

	/**
	 * Takes the message only from the extras bundle; with no bundle or no message under the key,
	 * nothing is stored and the notification id stays held.
	 */
	private void handlePushIntent(Intent intent) {
		PushMessage message = null;
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			message = (PushMessage) bundle.getSerializable(alarmKey);
		}
		if(message != null){
			PushMessageStore.getInstance().handlePushMessage(message);
			// -1 is the default for an absent notify_id, so only an intent that carried an id
			// releases it back to AlarmIdManager.
			if (intent.getIntExtra("notify_id", -1) != -1) {
				AlarmIdManager.getInstance().release(intent.getIntExtra("notify_id", -1));
			}
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.alarm_activity;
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.error("AlarmActivity", "AlarmActivity-----------------------------------onCreated");
		getIntent().getBooleanExtra("is_from_push_service", false);
		int alarmType = getIntent().getIntExtra("notify_id", -1);
		PushMessage msg = (PushMessage) getIntent().getSerializableExtra(alarmKey);
		if (CustomApplication.getInstance().isRunning()) {
			LogUtil.error("AlarmActivity",
			        "AlarmActivity-----------------------------------应用已运行");
			handlePushIntent(getIntent());
		} else {
			LogUtil.error("AlarmActivity",
			        "AlarmActivity-----------------------------------应用未运行，打开应用");
			// A launcher MAIN intent pinned to LoadingActivity by component, carrying the flag,
			// the notification id and the message (possibly null) for it to pick up.
			Intent mainIntent = new Intent("android.intent.action.MAIN");
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			mainIntent.putExtra("is_from_push_service", true);
			mainIntent.putExtra("notify_id", alarmType);
			Bundle bundle = new Bundle();
			bundle.putSerializable(alarmKey, msg);
			mainIntent.putExtras(bundle);
			String packageName = getPackageName();
			mainIntent.setComponent(new ComponentName(packageName,
			        "com.velvimex.hw.ui.control.loading.LoadingActivity"));
			startActivity(mainIntent);
		}
		// Finishing in both branches keeps this activity off the back stack, since it has no
		// screen work of its own.
		finish();
	}

}
