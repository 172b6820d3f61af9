/*
 * Turns a pushed message into either an in-app update or a status-bar notification.
 * showNotification drops the message when message or ext is empty or the message switch is off.
 * With the app in the foreground it hands a PushMessage to the push store. Otherwise it builds a
 * notification whose text comes from resolveMessage, whose sound and vibration follow the ringer
 * mode, and whose id comes from AlarmIdManager. Tapping the notification opens AlarmActivity, with
 * the PushMessage and that id as extras.
 */
package com.velvimex.hw.business.alarm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.velvimex.hw.app.CustomApplication;
import com.velvimex.hw.base.util.LogUtil;
import com.velvimex.hw.base.util.SystemUtil;
import com.velvimex.hw.business.data.LocalConfigBusiness;
import com.velvimex.hw.store.PushMessageStore;
import com.velvimex.hw.store.contract.PushMessageHandler;
import com.velvimex.hw.ui.control.alarm.AlarmActivity;
import com.velvimex.hw.ui.control.model.PushMessage;
import com.stareyes.hw.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;

public class AlarmNotifier {

    /** Bundle实例中标记参数的键名**/
    private static String bundleKey = "Alarm";

    // PendingIntent请求码生成器
    private static final Random random = new Random(System.currentTimeMillis());

    /**
     * Used for system services, resources and the PendingIntent; supplied once by the constructor.
     */
    private Context context = null;
    /** 通知管理器，它是Android提供的用来控制通知提示的手段 */
    private NotificationManager notificationManager = null;
    private PushMessageHandler pushHandler = null;

    public AlarmNotifier(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        pushHandler = PushMessageStore.getInstance();
    }

    /**
     * Removes every square bracket and parenthesis, so "[a,(b)]" becomes "a,b"; null or empty
     * input is returned unchanged.
     */
    private String stripBrackets(String args) {
        if (!TextUtils.isEmpty(args)) {
            return args.replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\(", "").replaceAll("\\)", "");
        }
        return args;
    }

    /**
     * Looks up a string resource named "k" plus the trimmed message, uses its text, then fills %@
     * placeholders from args. With no such resource, getIdentifier returns 0 and getString throws
     * Resources.NotFoundException, so the trimmed message comes back with no placeholders filled.
     */
    private String resolveMessage(String message,String args) {
        if (TextUtils.isEmpty(message)) {
            return null;
        }
        try {
            message = message.trim();
            String name = "k" + message;
            String packageName = context.getApplicationContext().getPackageName();
            int id = context.getResources().getIdentifier(name, "string", packageName);
            String text = context.getResources().getString(id);
            // 资源文本为空时沿用原消息
            if (!TextUtils.isEmpty(text)) {
                message = text;
            }
            if (!TextUtils.isEmpty(args)) {
                args = stripBrackets(args);
                message = fillPlaceholders(message,args);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * Returns false only for a null notification; otherwise it adds to the defaults the caller has
     * already set, such as lights.
     */
    private boolean applyRingerMode(Notification notification) {
        if (notification == null) {
            LogUtil.error("Notifier", "setNotificationAlarm notification == null");
            return false;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_NORMAL:
                // 响铃
                notification.defaults |= Notification.DEFAULT_SOUND;
                // In normal mode, vibration is added as well unless the ringer vibrate setting is
                // off.
                if (audioManager.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) != AudioManager.VIBRATE_SETTING_OFF) {
                    notification.defaults |= Notification.DEFAULT_VIBRATE;
                }
                break;
            case AudioManager.RINGER_MODE_SILENT:
                // 静音
                break;
            case AudioManager.RINGER_MODE_VIBRATE:
                // 震动
                notification.defaults |= Notification.DEFAULT_VIBRATE;
                break;
        }
        return true;
    }

    private    String    placeholder    = "%@";

    /**
     * Replaces each %@ in turn with the next comma-separated arg, with double quotes removed. For
     * "Door %@ at %@" and "\"A\",\"B\"" the result is "Door A at B". Surplus placeholders stay as
     * they are, surplus args are ignored, and an arg that holds a comma is split into two.
     */
    private String fillPlaceholders(String message,String args) {
        if (TextUtils.isEmpty(message) || TextUtils.isEmpty(args)) {
            return message;
        }
        String fields[] = args.split(",");
        List<String> params = new ArrayList<String>();
        for (String field : fields) {
            field = field.replaceAll("\"", "");
            params.add(field);
        }
        int count = 0;
        while (true) {
            if (message.indexOf(placeholder) == -1) {
                //不包含占位符
                break;
            }
            //占位符数大于填充项数
            if (params.size() <= count) {
                break;
            }
            // quoteReplacement keeps any $ or \ in an arg literal instead of it being read as a
            // group reference.
            message = message.replaceFirst("%@", Matcher.quoteReplacement(params.get(count)));
            count ++;
        }
        return message;
    }

    /**
     * 通过给定的消息生成状态栏通知或者更新消息列表
     *
     * @param message 消息
     * @param ext 扩展信息
     * @param args 消息参数
     */
    public void showNotification(String message, String ext,String args) {
        Log.d("Notifier", "notify()...");
        // Only message and ext are required; args may be null or empty.
        if (TextUtils.isEmpty(message)||TextUtils.isEmpty(ext)) {
            Log.d("Notifier", "notify() message == null || ext == null || args == null");
            return;
        }

        // isMessageSwitchState() works as the notification switch. When it is false, the message is dropped
        // entirely.
        boolean isNotify = LocalConfigBusiness.getInstance().isMessageSwitchState();
        if (isNotify == false) {
            Log.e("Notifier", "notify() Notification disabled");
            return;
        } else {
            // 创建通知中封装的参数
            final PushMessage pushMessage = new PushMessage(message, ext,args);
            // 通过全局参数判断应用程序是运行在前台还是后台，后台时才生成通知
            if (CustomApplication.getInstance().getDeviceInfo().isAppInForeground()) {
                // 前台运行时更新消息列表
                LogUtil.error("Notifier", "APP is TOP");
                if (pushHandler != null) {
                    pushHandler.handlePushMessage(pushMessage);
                }
            } else {
                // 创建通知
                Notification notification = new Notification();
                notification.icon = R.mipmap.about_bg;
                notification.tickerText = resolveMessage(message,args);
                notification.when = System.currentTimeMillis();
                // Lights are always requested; FLAG_AUTO_CANCEL removes the notification when the
                // user taps it.
                notification.defaults |= Notification.DEFAULT_LIGHTS;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                if (!applyRingerMode(notification)) {
                    Log.e("Notifier", "notify() setNotificationAlarm fail");
                } else {
                    // notify replaces any notification already shown under the same id, so a
                    // recycled id overwrites the older notification.
                    int notifyId = AlarmIdManager.getInstance().acquire();
                    Intent intent = new Intent(context, AlarmActivity.class);
                    // These extras tell AlarmActivity that the launch came from a notification and
                    // which id it used; the PushMessage travels serialized under the "Alarm" key.
                    intent.putExtra("is_from_push_service",true);
                    intent.putExtra("notify_id", notifyId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(bundleKey, pushMessage);
                    intent.putExtras(bundle);
                    // A random request code keeps each PendingIntent distinct; with the same code
                    // and flags 0, the system would hand back an earlier matching PendingIntent
                    // that still holds its old extras.
                    int request = random.nextInt();
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            context, request, intent, 0);

                    notification.setLatestEventInfo(context,
                            SystemUtil.getAppName(context), notification.tickerText,
                            contentIntent);
                    // 发送通知
                    notificationManager.notify(notifyId, notification);
                    Log.e("Notifier", "notification");
                }
            }
        }
    }
}
