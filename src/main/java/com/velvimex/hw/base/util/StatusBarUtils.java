/*
 * Reports the status bar height and the display height with or without it. getDisplayHeight
 * subtracts the value from getStatusBarHeight unless it is told to keep the full height.
 * getStatusBarHeight reads the platform's internal dimension id by reflection and resolves it
 * through the context's resources.
 */
package com.velvimex.hw.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.Display;

import java.lang.reflect.Field;

public class StatusBarUtils {

    /**
     * @param isShow false, eliminate statusbar height
     */
    public static int getDisplayHeight(Activity act, boolean flag, boolean isShow) {
        Display display = act.getWindowManager().getDefaultDisplay();
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        int height = 0;
        height = display.getHeight();
        // When flag is set, the caller's isShow is overridden: API level 13 or higher keeps the
        // full height, and older levels subtract the status bar.
        if (flag) {
            if (currentapiVersion >= 13) {
                isShow = true;
            }
            else {
                isShow = false;
            }
        }

        if (!isShow) {
            int statusHeight = getStatusBarHeight(act);
            height = display.getHeight() - statusHeight;

        }
        return height;
    }

    public static int getStatusBarHeight( Context context) {
        int statusBarHeight = 0;
        try {
            // Reflection on the internal R$dimen class yields the resource id. Any failure is
            // printed and leaves the height at 0, so getDisplayHeight then subtracts nothing.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");

            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusBarHeight;
    }
}
