/*
 * Receives the notification broadcast action, reads its message, ext and args string extras, and
 * passes them to an AlarmNotifier; other actions are ignored.
 */
package com.velvimex.hw.business.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 此广播用来接收通知消息。
 */
public class AlarmReceiver extends BroadcastReceiver {

    /** 通知生成器 */
    private AlarmNotifier notifier;

    public AlarmReceiver() {
    }

    /**
     * 当通过Intent过滤后会执行此方法。
     * 如果需要通知时，就使用Notifier生成状态栏通知，否则只更新消息列表
     *
     * @param context 上下文资源
     * @param intent intent消息过滤器
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Intent过滤
        if ("com.velvimex.hw.androidpn.ACTION_NOTIFICATION".equals(intent.getAction())) {
            // A missing extra yields null; showNotification returns early when message or ext is
            // empty.
            String message = intent.getStringExtra("NOTIFICATION_MESSAGE");
            String ext = intent.getStringExtra("NOTIFICATION_EXT");
            String args = intent.getStringExtra("NOTIFICATION_ARGS");
            // The notifier is created on the first matching broadcast this receiver instance gets
            // and reused after that.
            if (notifier == null) {
                // 初始化通知生成器
                notifier = new AlarmNotifier(context);
            }
            notifier.showNotification(message, ext, args);
        }
    }
}
