/*
 * Holds a push notification's localization key, body text and optional argument JSON. It turns
 * them either into a display title through string resources or into an alert JSON string with
 * body, loc-key and optional loc-args fields.
 */
package com.velvimex.hw.ui.control.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.velvimex.hw.app.CustomApplication;

import org.json.JSONObject;

import java.io.Serializable;

public class PushMessage implements Serializable {
    /**
     * Localization key; getTitle resolves it and transferPushMessage sends it as loc-key.
     */
    private String mMessage;
    /**
     * Body text, quoted into the alert's body field.
     */
    private String mExt;
    /**
     * Raw JSON text inserted as loc-args; stays null when the two-argument constructor is used.
     */
    private String mArgs;

    public PushMessage(String aMessage, String aExt) {
        this.mMessage = aMessage;
        this.mExt = aExt;
    }

    public PushMessage(String aMessage, String aExt, String aArgs) {
        this.mMessage = aMessage;
        this.mExt = aExt;
        this.mArgs = aArgs;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getExt() {
        return mExt;
    }

    public String getArgs() {
        return mArgs;
    }

    public String getTitle() {
        return parseTitle(mMessage);
    }

    /**
     * 解析告警标题
     */
    private String parseTitle(String title) {
        // Uses the same lookup as the alarm title: "k" plus the trimmed message names a string
        // resource. When found, every "%@" and newline is stripped, so "Alarm %@\n" becomes "Alarm
        // ". When missing, the "k"-prefixed key is returned, and empty input gives null.
        String finalTitle = title;
        if (TextUtils.isEmpty(title)) {
            return null;
        }

        try {
            title = title.trim();
            String tempTitle = "k" + title;
            finalTitle = tempTitle;
            String packageName = CustomApplication.getInstance().getPackageName();
            int resId = CustomApplication.getInstance().getResources().getIdentifier(tempTitle, "string", packageName);
            String resTitle = CustomApplication.getInstance().getResources().getString(resId);
            if (!TextUtils.isEmpty(resTitle)) {
                finalTitle = resTitle.replaceAll("%@", "").replaceAll("\n", "");

            }

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return finalTitle;
    }

    /**
     * mArgs goes in unquoted, so it must already be valid JSON; the body and key are quoted and
     * escaped. When mArgs is empty, "loc-args" is left out.
     */
    public String transferPushMessage() {
        String message = "";

        // TextUtils.isEmpty treats null and "" alike, so both leave out loc-args.
        if (!TextUtils.isEmpty(mArgs)) {
            message = "{\"alert\":{\"body\":" + JSONObject.quote(mExt) + ",\"loc-args\":" + mArgs + ",\"loc-key\":"
                    + JSONObject.quote(mMessage) + "}}";
        } else {
            message = "{\"alert\":{\"body\":" + JSONObject.quote(mExt) + ",\"loc-key\":" + JSONObject.quote(mMessage) + "}}";
        }
        return message;
    }

}
