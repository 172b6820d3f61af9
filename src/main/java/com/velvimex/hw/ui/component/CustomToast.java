/*
 * Shows centred toasts through one shared Toast instance, so a new message replaces the text and
 * duration of the one already on screen instead of queuing a second toast. Both overloads follow
 * the same path and differ only in taking a string resource or a string.
 */
package com.velvimex.hw.ui.component;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.velvimex.hw.base.util.LogUtil;

public class CustomToast {
    /**
     * Created by the first call and reused after that; it keeps the context passed to that first
     * call.
     */
    static Toast toast;
    public static void showToast(Context context, int message, int duration) {
        if(toast == null){
            LogUtil.info("CustomLog", "CustomLog makeText");
            toast = Toast.makeText(context, message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else{
            LogUtil.info("CustomLog","CustomLog setText");
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }
    public static void showToast(Context context, String message, int duration) {
        if(toast == null){
            LogUtil.info("CustomLog", "CustomLog makeText");
            toast = Toast.makeText(context, message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }else{
            LogUtil.info("CustomLog","CustomLog setText");
            toast.setText(message);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
