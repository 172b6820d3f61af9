/*
 * Connects the shared pushed message to a ReportListener. dismiss filters the message through
 * checkAlarm and either passes its title to the view or starts an AlarmTask, which creates the
 * alarm in the background and reports back through view. showMessage cancels any pending task, and
 * clearMessage empties the store.
 */
package com.velvimex.hw.ui.control.alarm;

import android.text.TextUtils;

import com.velvimex.hw.store.PushMessageStore;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.ui.control.base.AbstractEmptyBase;
import com.velvimex.hw.ui.control.callback.PushMessageView;
import com.velvimex.hw.ui.control.callback.ReportListener;
import com.velvimex.hw.ui.control.model.PushMessage;

import java.util.concurrent.Executors;

public class AlarmController extends AbstractEmptyBase implements PushMessageView {
	private AlarmTask task;
	/**
	 * Public because AlarmTask calls its onReport when it finishes.
	 */
	public ReportListener view;

	public AlarmController(ReportListener view) {
		super();
		this.view = view;
	}

	@Override
	public PushMessage getMessage() {
		return PushMessageStore.getInstance().getPushMessage();
	}

	@Override
	public void showMessage() {
		// Cancelling with interruption and dropping the reference means the next dismiss starts a
		// fresh task.
		if (task != null && !task.isCancelled()) {
			task.cancel(true);
			task = null;
		}
	}

	@Override
	public void clearMessage() {
		PushMessageStore.getInstance().reset();
	}

	@Override
	public void dismiss() {
		PushMessage alarm = getMessage();
		int checkResult = checkAlarm(alarm);
		// 1 sends only the title to the view; 0, including a null message, creates the alarm in a
		// background task; -1 drops the message without any callback.
		if (checkResult == 1) {
			view.onMessage(alarm.getTitle());
		} else if (checkResult != -1) {
			// A still-running earlier task is cancelled, so its onPostExecute is skipped and only
			// the newest task reports.
			if (task != null && !task.isCancelled()) {
				task.cancel(true);
			}
			task = new AlarmTask(this);
			task.executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	/**
	 * 检查告警有效性.<br>
	 * 离线和登录超时告警需要检查是否属于自己或者新的告警.
	 * 
	 * @param alarm
	 * @return 1:最新消息，展现检查信息;0:正常流程;-1：自己的消息或者旧消息，不展现
	 */
	private int checkAlarm(PushMessage alarm) {
		if (alarm == null) {
			return 0;
		}

		if (alarm.getMessage().equals("AlarmLogout")
		        || alarm.getMessage().equals("AlarmLoginTimeout")) {
			// ext is a comma list in which field 1 is the alarm time and field 4 is a local config
			// key holding the last recorded time. For example, with a stored 1000, a field 1 of
			// 1200 gives 1 and 900 gives -1.
			String obj[] = alarm.getExt().split(",");
			if (obj.length < 5) {
				return -1;
			}

			String alarmKey = obj[4];

			if (TextUtils.isEmpty(alarmKey)) {
				return -1;
			}

			long lastOfflineTime = LocalConfigBusiness.getInstance().getLongValue(alarmKey);
			if (lastOfflineTime == 0) {
				return -1;
			}

			// A non-numeric field 1 makes Long.valueOf throw NumberFormatException.
			long alarmTime = Long.valueOf(obj[1]);
			if (alarmTime < lastOfflineTime) {
				return -1;
			}

			return 1;
		}

		return 0;
	}
}
