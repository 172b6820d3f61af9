/*
 * Holds the app's latest push message. handlePushMessage stores it and then signals the
 * application's state notifier. Readers get the message from getPushMessage until reset clears it.
 */
package com.velvimex.hw.store;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.entity.domain.ChannelConfig;
import com.velvimex.hw.business.domain.DOAlarm;
import com.velvimex.hw.store.contract.PushMessageHandler;
import com.velvimex.hw.ui.control.model.PushMessage;

public class PushMessageStore implements PushMessageHandler {

	private static PushMessageHandler instance = null;

	private PushMessage pushMessage;
	
	private DOAlarm alarm = null;
	private ChannelConfig domainEntity = null;

	public static synchronized PushMessageHandler getInstance() {
		if (instance == null) {
			instance = new PushMessageStore();
		}
		return instance;
	}

	private PushMessageStore() {

	}

	@Override
	public void handlePushMessage(PushMessage message) {
		// The message is stored before the notification so that code reacting to the notification
		// can read it right away.
		this.pushMessage = message;
		CustomApplication application = CustomApplication.getInstance();
		application.getStateNotifier().notifyStateThree();
	}

	@Override
	public PushMessage getPushMessage() {
		
		return pushMessage;
	}

	@Override
	public void reset() {
		// After reset, getPushMessage returns null.
		alarm = null;
		pushMessage = null;
	}

	
}
