// Stand-in for ShareSDK's entry class (the vendor's sharing SDK, served by no registry): hands out one
// platform object per name, as the SDK does.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.dropbox.Dropbox;
import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.twitter.Twitter;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
    private static boolean initialized;

    public static synchronized void initSDK(Context context) {
        initialized = true;
    }

    /** Null for a platform the SDK does not know, or before initSDK. */
    public static synchronized Platform getPlatform(Context context, String name) {
        if (!initialized) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (Facebook.NAME.equals(name)) platform = new Facebook(context);
            else if (Twitter.NAME.equals(name)) platform = new Twitter(context);
            else if (Dropbox.NAME.equals(name)) platform = new Dropbox(context);
            else if (Email.NAME.equals(name)) platform = new Email(context);
            else return null;
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Forgets every platform (each test starts with none). */
    public static synchronized void reset() {
        platforms.clear();
        initialized = false;
    }
}
